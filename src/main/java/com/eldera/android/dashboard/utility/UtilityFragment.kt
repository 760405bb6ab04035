/*
 * Holds the utility screen's view binding, creating it with the view and dropping it in
 * onDestroyView so that no view reference outlives the view.
 */
package com.eldera.android.dashboard.utility

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import com.eldera.android.databinding.FragmentUtilityBinding

class UtilityFragment : Fragment() {

    private var _binding: FragmentUtilityBinding? = null

    /**
     * Throws if it is read before onCreateView or after onDestroyView, because the backing field
     * is null then.
     */
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        _binding = FragmentUtilityBinding.inflate(inflater, container, false)
        val root: View = binding.root
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
