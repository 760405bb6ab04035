/*
 * Lets a user ask for a password reset by email. The view binding exists only between onCreateView
 * and onDestroyView. onViewCreated builds the loading box and an email validation rule, then wires
 * the reset and back buttons. resetPassword validates the field, shows the loading box and
 * enqueues forgotPassword on the shared API client. Both callbacks dismiss the box and show an
 * AlertView dialog, skipped if the view was destroyed meanwhile.
 */
package com.eldera.android.authentication

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController

import com.google.gson.JsonObject
import com.eldera.android.MyApplication
import com.eldera.android.R
import com.eldera.android.backend.toJSONObject
import com.eldera.android.databinding.FragmentForgetBinding
import com.eldera.android.extra.LoadingBox
import com.eldera.android.extra.alertview.AlertView
import com.eldera.android.extra.alertview.enums.AlertActionStyle
import com.eldera.android.extra.alertview.enums.AlertStyle
import com.eldera.android.extra.alertview.objects.AlertAction
import com.eldera.android.extra.validation.Validation
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ForgetFragment : Fragment() {
    private var _binding: FragmentForgetBinding? = null
    /**
     * Built in onViewCreated, so resetPassword must not run before that.
     */
    private lateinit var validation: Validation
    /**
     * Tied to the host activity and nullable, so callbacks reach it through safe calls.
     */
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
        _loadingBox = LoadingBox(requireActivity())
        // One rule: userEmail must pass Validation.isEmail, labelled with R.string.email, with its
        // error shown in userEmailError.
        validation = Validation.Builder().setRules(
            binding.userEmail,
            getString(R.string.email),
            binding.userEmailError,
            Validation.isEmail
        ).build(requireContext())

        binding.reset.setOnClickListener { resetPassword() }
        // Returns to the previous destination in the navigation graph.
        binding.goBackLogin.setOnClickListener { findNavController().navigateUp() }

    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the view; the network callbacks test _binding against null to learn that the
        // screen is gone.
        _binding = null
    }

    /**
     * Sends the email to the server and shows its answer.
     */
    private fun resetPassword() {
        // When the email fails validation, no request is sent.
        if (validation.isValidation()) {
            _loadingBox?.show()
            MyApplication.apiClient.apiInterface.forgotPassword(binding.userEmail.text.toString())
                .enqueue(object : Callback<JsonObject> {
                    override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) {
                        _loadingBox?.dismiss()
                        // The user may have left the screen before the answer came
                        if (_binding == null) return
                        // An opcode of 1 picks the reset_password title and any other value picks
                        // oops; the server's message string becomes the dialog body.
                        val obj = response.toJSONObject()
                        val alert = AlertView(
                            getString(if (obj.get("opcode") == 1) R.string.reset_password else R.string.oops),
                            obj.get("message") as String,
                            AlertStyle.DIALOG
                        )
                        alert.addAction(AlertAction(getString(R.string.close), AlertActionStyle.DEFAULT) {})
                        alert.show(requireActivity())
                    }

                    override fun onFailure(call: Call<JsonObject>, t: Throwable) {
                        _loadingBox?.dismiss()
                        if (_binding == null) return
                        // A transport or conversion failure shows the generic something_went text
                        // instead of a server message.
                        AlertView(getString(R.string.oops), getString(R.string.something_went), AlertStyle.DIALOG)
                            .addAction(AlertAction(getString(R.string.close), AlertActionStyle.DEFAULT) {})
                            .show(requireActivity())
                    }
                })
        }
    }
}
