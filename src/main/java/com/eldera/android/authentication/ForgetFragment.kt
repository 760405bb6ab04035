package com.eldera.android.authentication

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController

import com.eldera.android.R
import com.eldera.android.databinding.FragmentForgetBinding
import com.eldera.android.extra.LoadingBox
import com.eldera.android.extra.validation.Validation

class ForgetFragment : Fragment() {
    private var _binding: FragmentForgetBinding? = null
    private lateinit var validation: Validation
    private var _loadingBox: LoadingBox? = null

    // This property is only valid between onCreateView and
    // onDestroyView.
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        _binding = FragmentForgetBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Created per view, since it needs the current activity.
        _loadingBox = LoadingBox(requireActivity())
        // The email field must hold a valid address; errors show in userEmailError.
        validation = Validation.Builder().setRules(
            binding.userEmail,
            getString(R.string.email),
            binding.userEmailError,
            Validation.isEmail()
        ).build(requireContext())

        binding.reset.setOnClickListener { resetPassword() }
        // Goes back to the previous screen on the navigation stack.
        binding.goBackLogin.setOnClickListener { findNavController().navigateUp() }

    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the view binding so the fragment does not hold onto a destroyed view hierarchy.
        _binding = null
    }

    /**
     * The reset button calls this, and it currently does nothing.
     */
    private fun resetPassword() {}
}
