/*
 * Validates the sign-up form, sends the new account to the backend and reports the result in a
 * dialog. onCreateView inflates the binding, and onViewCreated builds the loading box and
 * validation rules and wires both buttons. signUp posts the request asynchronously; both callbacks
 * dismiss the loading box, then check the binding before touching the view. The binding lives only
 * between onCreateView and onDestroyView, and onDestroyView clears it.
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
import com.eldera.android.backend.model.SignupInputBody
import com.eldera.android.backend.model.TableData
import com.eldera.android.databinding.FragmentSignUpBinding
import com.eldera.android.extra.LoadingBox
import com.eldera.android.extra.Util
import com.eldera.android.extra.alertview.AlertView
import com.eldera.android.extra.alertview.enums.AlertActionStyle
import com.eldera.android.extra.alertview.enums.AlertStyle
import com.eldera.android.extra.alertview.objects.AlertAction
import com.eldera.android.extra.validation.Validation
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class SignUpFragment : Fragment() {

    /**
     * Null whenever the view does not exist, so the network callbacks can tell the screen has been
     * torn down.
     */
    private var _binding: FragmentSignUpBinding? = null
    private var _loadingBox: LoadingBox? = null
    /**
     * Throws if read while _binding is null, so it may only be used between onCreateView and
     * onDestroyView.
     */
    private val binding get() = _binding!!
    /**
     * Stays null until onViewCreated runs, and signUp does nothing while it is null.
     */
    private var validation: Validation? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentSignUpBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Shown when a request starts and dismissed in both onResponse and onFailure.
        _loadingBox = LoadingBox(requireActivity())

        // Each setRules call pairs an input field with a label and its error view; only the email
        // rule adds Validation.isEmail.
        validation = Validation.Builder()
            .setRules(binding.firstName, getString(R.string.first_name), binding.firstNameError,null, getString(R.string.first_name))
            .setRules(binding.lastName, getString(R.string.last_name), binding.lastNameError,null, getString(R.string.last_name))
            .setRules(binding.userEmail, getString(R.string.email), binding.userEmailError, Validation.isEmail)
            .setRules(binding.userPassword, getString(R.string.password), binding.userPasswordError)
            .build(requireContext())

        binding.signUp.setOnClickListener {
            signUp()
        }

        binding.signIn.setOnClickListener {
            // Pops back to the previous destination instead of opening a new sign-in screen.
            findNavController().navigateUp()
        }
    }

    fun signUp(){
        // When validation fails, no loading box is shown and no request is sent.
        if(validation != null && validation!!.isValidation()){
            _loadingBox?.show()
            val util = Util()
            // The password is passed through util.getMd5 before it goes into TableData, so the
            // request body carries only that result. A code from getActivationCode is added
            // alongside it.
            var data = TableData(binding.firstName.text.toString(), binding.lastName.text.toString(), binding.userEmail.text.toString(),
                util.getMd5(binding.userPassword.text.toString()), util.getActivationCode())
            val body = SignupInputBody("propz", "users", data)
            // The call is enqueued, so the callbacks run later, possibly after the user has left
            // the screen.
            MyApplication.apiClient.apiInterface?.signup(body)?.enqueue(object :
                Callback<JsonObject?> {
                override fun onResponse(call: Call<JsonObject?>, response: Response<JsonObject?>) {
                    // The box is dismissed before the binding check, so it closes even if the view
                    // is gone.
                    _loadingBox?.dismiss()
                    // The user may have left the screen before the answer came
                    if (_binding == null) return
                    val jsonObject = response.toJSONObject()
                    // Only opcode 1 shows the success dialog. Any other value shows the error
                    // dialog, which also takes its text from the "message" field.
                    if (jsonObject.get("opcode") == 1) {
                        val data = jsonObject.get("data") as JSONObject
                        val alert = AlertView(
                            getString(R.string.congratulations),
                            jsonObject.get("message") as String,
                            AlertStyle.DIALOG
                        )
                        // Back to login leaves this screen through the activity's back handling.
                        alert.addAction(AlertAction(getString(R.string.back_to_login), AlertActionStyle.DEFAULT) { action ->
                            requireActivity().onBackPressed()
                        })
                        alert.show(requireActivity())
                    } else {
                        val alert = AlertView(
                            getString(R.string.oops),
                            jsonObject.get("message") as String,
                            AlertStyle.DIALOG
                        )
                        // Try again calls signUp again, which re-validates the current field
                        // contents and sends a fresh request.
                        alert.addAction(AlertAction(getString(R.string.try_again), AlertActionStyle.DEFAULT) { action ->
                            signUp()
                        })
                        // Cancel has an empty handler, so it starts nothing further.
                        alert.addAction(AlertAction(getString(R.string.cancel), AlertActionStyle.NEGATIVE) { action ->

                        })
                        alert.show(requireActivity())
                    }
                }

                // On failure the dialog shows a fixed string, because there is no server message
                // to display.
                override fun onFailure(call: Call<JsonObject?>, t: Throwable) {
                    _loadingBox?.dismiss()
                    if (_binding == null) return
                    AlertView(getString(R.string.oops), getString(R.string.something_went), AlertStyle.DIALOG)
                        .addAction(AlertAction(getString(R.string.try_again), AlertActionStyle.DEFAULT) { signUp() })
                        .addAction(AlertAction(getString(R.string.cancel), AlertActionStyle.NEGATIVE) {})
                        .show(requireActivity())
                }
            })
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // After this, any pending callback sees a null binding and returns without building a
        // dialog.
        _binding = null
    }
}
