/*
 * Shows the expenses screen by inflating its layout through view binding, holding the binding only
 * while the view exists and dropping it in onDestroyView so the destroyed view is not kept;
 * onViewCreated adds nothing beyond the base class.
 */
package com.eldera.android.dashboard.expenses

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import com.eldera.android.databinding.FragmentExpensesBinding

class ExpensesFragment : Fragment() {

    /**
     * Cleared in onDestroyView, so the destroyed view is not kept.
     */
    private var _binding: FragmentExpensesBinding? = null

    // Only valid after onCreateView.
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // Passing false leaves attaching the root to the container to the fragment manager, which
        // does it after onCreateView returns.
        _binding = FragmentExpensesBinding.inflate(inflater, container, false)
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
