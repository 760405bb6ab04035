/*
 * Runs the login screen: checks the email and password fields, sends them to the login API, and on
 * a successful answer copies the returned user record into the session before replacing the host
 * activity with MainActivity. The binding is only valid between onCreateView and onDestroyView, so
 * the network callbacks check _binding before touching the UI. Failed or unreachable logins show a
 * dialog whose retry button calls login again. The Google button starts the sign-in intent through
 * startForResult, which only logs the account. The sign-up and forgot-password buttons move to
 * other screens through the navigation graph.
 */
package com.eldera.android.authentication

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.ApiException
import com.google.gson.JsonObject
import com.eldera.android.MyApplication
import com.eldera.android.R
import com.eldera.android.backend.toJSONObject
import com.eldera.android.dashboard.MainActivity
import com.eldera.android.databinding.FragmentLoginBinding
import com.eldera.android.extra.LoadingBox
import com.eldera.android.extra.SessionManager
import com.eldera.android.extra.Util
import com.eldera.android.extra.alertview.AlertView
import com.eldera.android.extra.alertview.enums.AlertActionStyle
import com.eldera.android.extra.alertview.enums.AlertStyle
import com.eldera.android.extra.alertview.objects.AlertAction
import com.eldera.android.extra.validation.Validation
import java.util.Locale
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class LoginFragment : Fragment() {

    // Binding variable
    private var _binding: FragmentLoginBinding? = null
    /**
     * Non-null view of _binding that throws if read before onCreateView or after onDestroyView, so
     * code that may run late reads _binding instead.
     */
    private val binding get() = _binding!!

    // Session Manager Var
    private var _sessionManager: SessionManager? = null

    // Google Login Var
    lateinit var gsc: GoogleSignInClient

    // Validation Var
    private var validation : Validation? = null

    // Loading Box Var
    private var _loadingBox: LoadingBox? = null

    /**
     * Only inflates the layout; listeners and helpers are set up in onViewCreated, once the views
     * exist.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflate the layout for this fragment
        _binding = FragmentLoginBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Builds the session, loading box, Google client and validation rules, then wires the buttons.
     * The validation rules hold references to the binding's views, so they must be built after
     * inflation and rebuilt for each new view.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Init Session Variables
        _sessionManager = SessionManager(requireContext())

        // Init Loading Box
        _loadingBox = LoadingBox(requireActivity())

        // Init Google SignIn Client
        val gso: GoogleSignInOptions = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).requestEmail().build()
        // gsc is lateinit and gets its value here, so the Google button's listener below can
        // always read it.
        gsc = GoogleSignIn.getClient(requireActivity(), gso)

        // Init Validation
        validation = Validation.Builder()
            .setRules(
                binding.userEmail, getString(R.string.email),
                binding.userEmailError, Validation.isEmail
            )
            .setRules(
                binding.userPassword, getString(R.string.password),
                binding.userPasswordError
            )
            .build(requireContext())

        // Sign In Button
        binding.signIn.setOnClickListener {
            // Runs validation first; no request is sent while a field fails its rule.
            login()
        }

        // Login With Google Button
        binding.loginWithGoogle.setOnClickListener {
            // startForResult is registered as a property initializer, during fragment
            // construction, which the Activity Result API requires; this line only launches the
            // Google sign-in screen.
            startForResult.launch(gsc.signInIntent)
        }

        // Sign Up Button
        binding.signup.setOnClickListener {
            // Moves to the sign-up screen through the navigation graph.
            findNavController().navigate(R.id.action_loginFragment_to_signUpFragment)
        }

        // Forgot Password Button
        binding.forgotPass.setOnClickListener {
            // Moves to the forgot-password screen through the navigation graph.
            findNavController().navigate(R.id.action_loginFragment_to_forgetFragment)
        }
    }

    // start result
    private val startForResult: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
            val intent = result.data
            // Cancelled or failed results are ignored, so the screen stays as it was.
            if (result.resultCode == Activity.RESULT_OK) {
                val task = GoogleSignIn.getSignedInAccountFromIntent(intent)
                val account = task.getResult(ApiException::class.java)
                // The signed-in account is only logged; nothing is written to the session and no
                // screen change follows.
                Log.w("TAG", "onActivityResult: Google Sign In ${account.displayName} ${account.email}")
            }
        }

    // Login Method
    fun login() {

        // Check Validations
        if (validation?.isValidation() == true) {

            // Show Loading Box
            _loadingBox?.show()

            // Login User With API
            MyApplication.apiClient.apiInterface
                ?.loginUser(binding.userEmail.text.toString(), Util().getMd5(binding.userPassword.text.toString()))?.enqueue(object :
                    Callback<JsonObject> {
                // Retrofit calls this for any HTTP answer, including error codes. The loading box
                // is dismissed before the binding check, so it closes even when the view is gone.
                override fun onResponse(
                    call: Call<JsonObject>, response: Response<JsonObject>
                ) {

                    // Hide Loading Box
                    _loadingBox?.dismiss()
                    // The user may have left the screen before the answer came
                    if (_binding == null) return

                    // The body is read as a JSONObject, and success is decided by its "opcode"
                    // value, not by the HTTP status.
                    val obj = response.toJSONObject()

                    // Login Success
                    if (obj.get("opcode") == 1) {

                        // "data" holds the token and a nested "user" object, from which every
                        // field stored below is read.
                        val dataOBJ = obj.get("data") as JSONObject?
                        val userOBJ = dataOBJ?.get("user") as JSONObject?

                        // Set Session Data
                        _sessionManager?.setData(
                            _sessionManager?.token!!,
                            if (dataOBJ != null && dataOBJ.isNull("token")) "" else "Bearer ${dataOBJ?.get("token") as String}"
                        )
                        // userid is written through a string template rather than cast, so a
                        // numeric id such as 42 is stored as "42".
                        _sessionManager?.setData(
                            _sessionManager?.userId!!,
                            if (userOBJ != null && userOBJ.isNull("userid")) "" else "${userOBJ?.get("userid")}"
                        )
                        // Each setData pairs a key taken from the session manager with one user
                        // field. A JSON null becomes an empty string, or 0 for the integer fields.
                        _sessionManager?.setData(
                            _sessionManager?.userEmail!!,
                            if (userOBJ != null && userOBJ.isNull("user_email")) "" else userOBJ?.get("user_email") as String
                        )
                        // capitalize upper-cases only the first letter in English rules, so
                        // "smith" is stored as "Smith" and "" stays "".
                        _sessionManager?.setData(
                            _sessionManager?.firstName!!,
                            (if (userOBJ != null && userOBJ.isNull("first_name")) "" else userOBJ?.get("first_name") as String)
                                .capitalize(Locale.ENGLISH)
                        )
                        _sessionManager?.setData(
                            _sessionManager?.lastName!!,
                            (if (userOBJ != null && userOBJ.isNull("last_name")) "" else userOBJ?.get("last_name") as String)
                                .capitalize(Locale.ENGLISH)
                        )
                        // The password field is copied from the server's user object, not from the
                        // text the user typed.
                        _sessionManager?.setData(
                            _sessionManager?.password!!,
                            if (userOBJ != null && userOBJ.isNull("password")) "" else userOBJ?.get("password") as String
                        )
                        _sessionManager?.setData(
                            _sessionManager?.resetKeyword!!,
                            if (userOBJ != null && userOBJ.isNull("reset_keyword")) "" else userOBJ?.get("reset_keyword") as String
                        )
                        // is_active is stored as an Int, with 0 when the JSON value is null.
                        _sessionManager?.setData(
                            _sessionManager?.isActive!!,
                            if (userOBJ != null && userOBJ.isNull("is_active")) 0 else userOBJ?.get("is_active") as Int
                        )
                        _sessionManager?.setData(
                            _sessionManager?.dateCreated!!,
                            if (userOBJ != null && userOBJ.isNull("date_created")) "" else userOBJ?.get("date_created") as String
                        )
                        _sessionManager?.setData(
                            _sessionManager?.lastLogin!!,
                            if (userOBJ != null && userOBJ.isNull("last_login")) "" else userOBJ?.get("last_login") as String
                        )
                        _sessionManager?.setData(
                            _sessionManager?.profileImage!!,
                            if (userOBJ != null && userOBJ.isNull("profile_image")) "" else userOBJ?.get("profile_image") as String
                        )
                        _sessionManager?.setData(
                            _sessionManager?.userRole!!,
                            if (userOBJ != null && userOBJ.isNull("user_role")) "" else userOBJ?.get("user_role") as String
                        )
                        _sessionManager?.setData(
                            _sessionManager?.activationCode!!,
                            if (userOBJ != null && userOBJ.isNull("activation_code")) "" else userOBJ?.get("activation_code") as String
                        )
                        // user_deleted follows the same Int rule as is_active, with 0 for a JSON
                        // null.
                        _sessionManager?.setData(
                            _sessionManager?.userDeleted!!,
                            if (userOBJ != null && userOBJ.isNull("user_deleted")) 0 else userOBJ?.get("user_deleted") as Int
                        )
                        _sessionManager?.setData(
                            _sessionManager?.paymentLink!!,
                            if (userOBJ != null && userOBJ.isNull("payment_link")) "" else userOBJ?.get("payment_link") as String
                        )
                        _sessionManager?.setData(
                            _sessionManager?.loginType!!,
                            if (userOBJ != null && userOBJ.isNull("login_type")) "" else userOBJ?.get("login_type") as String
                        )
                        // dbname is not read from the response; the same fixed value is stored on
                        // every login.
                        _sessionManager?.setData(
                            _sessionManager?.dbname!!,
                            "propz"
                        )

                        // Start Activity
                        requireActivity().finish()
                        // The fragment is still attached inside this callback, so requireActivity
                        // works after finish. Finishing first keeps the login activity off the
                        // back stack, so Back from MainActivity does not return here.
                        startActivity(Intent(requireActivity(), MainActivity::class.java))
                    }
                    // Login Failed
                    else {
                        // Login Failed
                        val alert =
                            AlertView(
                                getString(R.string.oops),
                                obj.get("message") as String,
                                AlertStyle.DIALOG
                            )
                        // Retry reads the fields again and repeats validation and the request, so
                        // edits made while the dialog was open are used.
                        alert.addAction(
                            AlertAction(
                                getString(R.string.try_again),
                                AlertActionStyle.DEFAULT
                            ) {
                                login()
                            }
                        )
                        // Cancel has an empty action and leaves the user on the filled-in form.
                        alert.addAction(
                            AlertAction(
                                getString(R.string.cancel),
                                AlertActionStyle.NEGATIVE
                            ) {

                            }
                        )
                        // The server's "message" is shown as the dialog text, so its wording comes
                        // from the API.
                        alert.show(requireActivity())
                    }
                }

                // Called when no usable answer arrives, such as a network error. The same
                // close-then-check order as onResponse keeps the loading box from staying open.
                override fun onFailure(call: Call<JsonObject>, t: Throwable) {
                    // Hide Loading Box
                    _loadingBox?.dismiss()
                    if (_binding == null) return
                    // Offers the same retry and cancel choices as a rejected login, but with a
                    // generic message because there is no server text to show.
                    AlertView(getString(R.string.oops), getString(R.string.something_went), AlertStyle.DIALOG)
                        .addAction(AlertAction(getString(R.string.try_again), AlertActionStyle.DEFAULT) { login() })
                        .addAction(AlertAction(getString(R.string.cancel), AlertActionStyle.NEGATIVE) {})
                        .show(requireActivity())
                }
            })
        }
    }

    /**
     * The fragment can outlive its view, so the binding is dropped here to release the views.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        // Once this is null, late network callbacks return early instead of showing dialogs for a
        // screen that is gone.
        _binding = null
    }
}
