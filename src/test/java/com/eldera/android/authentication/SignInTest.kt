/*
 * Exercises sign in, sign up, forgot password, Google sign-in and an expired session through the
 * real screens. Small helpers fill fields, tap views and wait on the navigation controller. Each
 * server answer is read from the alert fragment's title and message. Cases that need an existing
 * account first create one through AppTest.signIn.
 */
package com.eldera.android.authentication

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import com.eldera.android.AppTest
import com.eldera.android.R
import com.eldera.android.dashboard.MainActivity
import com.eldera.android.extra.SessionManager
import com.eldera.android.extra.Util
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog

class SignInTest : AppTest() {
    /**
     * Each call builds a fresh AuthenticationActivity, which opens on the login screen.
     */
    private fun launch() = Robolectric.buildActivity(AuthenticationActivity::class.java).setup().get()

    private fun host(a: FragmentActivity) = a.supportFragmentManager.findFragmentById(R.id.nav_host_fragment_auth) as NavHostFragment

    /**
     * Blocks, while running the looper, until the navigation controller reaches the given
     * destination.
     */
    private fun at(a: FragmentActivity, destination: Int) = waitFor { host(a).navController.currentDestination!!.id == destination }

    private fun fill(a: Activity, vararg fields: Pair<Int, String>) = fields.forEach { a.findViewById<EditText>(it.first).setText(it.second) }

    private fun tap(a: Activity, id: Int) = a.findViewById<View>(id).performClick()

    /**
     * Returns null for a hidden label, so assertions can tell "no error" apart from an error text.
     */
    private fun label(a: Activity, id: Int) = a.findViewById<TextView>(id).run { if (visibility == View.VISIBLE) text.toString() else null }

    /** Opens sign up from the login screen and sends the form for Bo Li with this email. */
    private fun signUpAs(a: FragmentActivity, email: String) {
        // Must start on the login screen, where the signup link lives.
        tap(a, R.id.signup)
        at(a, R.id.signUpFragment)
        fill(a, R.id.firstName to "Bo", R.id.lastName to "Li", R.id.userEmail to email, R.id.userPassword to "secret2")
        tap(a, R.id.signUp)
    }

    /** Waits for the alert and returns its title and message. */
    private fun answer(a: FragmentActivity): List<String> {
        // The alert is a dialog fragment that appears only after the server answers, so this waits
        // until one is attached.
        waitFor("alert") { alert(a) != null }
        return listOf(alertText(a, R.id.tvTitle), alertText(a, R.id.tvMessage))
    }

    @Test
    fun newUserSignsUpThenSignsIn() {
        val a = launch()
        tap(a, R.id.signup)
        at(a, R.id.signUpFragment)
        // nanoTime keeps the email unique across runs against the same portal, so the signup
        // cannot hit "already exists".
        val email = "new${System.nanoTime()}@mail.com"
        fill(a, R.id.firstName to "ann", R.id.lastName to "lee", R.id.userEmail to email, R.id.userPassword to "secret1")
        tap(a, R.id.signUp)
        assertEquals(listOf("Congratulations", "Your account has been created, you can sign in now"), answer(a))
        tapAction(a, "Back to login")
        at(a, R.id.loginFragment)
        fill(a, R.id.userEmail to email, R.id.userPassword to "secret1")
        tap(a, R.id.signIn)
        // A successful sign-in finishes the auth activity and starts MainActivity.
        waitFor("sign in") { a.isFinishing }
        assertEquals(MainActivity::class.java.name, shadowOf(a).nextStartedActivity.component!!.className)
        val session = SessionManager(a)
        // The token is stored with a "Bearer " prefix ready for request headers.
        assertTrue(session.getString(session.token)!!.matches(Regex("Bearer \\w+")))
        // The stored first name is "Ann" although "ann" was typed.
        assertEquals(listOf(email, "Ann", "propz"), listOf(session.userEmail, session.firstName, session.dbname).map { session.getString(it) })
        // 100 activation codes must all differ.
        assertEquals(100, List(100) { Util().getActivationCode() }.toSet().size)
    }

    @Test
    fun httpErrorsShowOopsWithTheStatus() {
        // Every request now gets a 500 with an empty body; the client is replaced, so both sign in
        // and sign up hit this server.
        usePortal(500)
        val a = launch()
        fill(a, R.id.userEmail to "ann@mail.com", R.id.userPassword to "secret1")
        tap(a, R.id.signIn)
        // The message is the status code followed by its reason phrase.
        assertEquals(listOf("Oops", "500 Internal Server Error"), answer(a))
        // Cancel closes the first alert, so the next answer read is the sign-up one.
        tapAction(a, "Cancel")
        signUpAs(a, "bo@mail.com")
        assertEquals(listOf("Oops", "500 Internal Server Error"), answer(a))
    }

    @Test
    fun leavingSignUpBeforeItsAnswerIsSafe() {
        val a = launch()
        signUpAs(a, "bo${System.nanoTime()}@mail.com")
        // Leaves sign up while its request is still pending.
        host(a).navController.navigateUp()
        // Runs the back navigation now, so the fragment is gone before the answer arrives.
        host(a).childFragmentManager.executePendingTransactions()
        // The latest dialog is the loading box; once it closes, the answer has been handled.
        waitFor("answer") { !ShadowDialog.getLatestDialog().isShowing }
        assertNull(alert(a))
    }

    @Test
    fun refusalsShowOopsWithTheServersMessage() {
        // Creates a real account through the API, whose email is then used with a wrong password.
        val email = signIn()
        val a = launch()
        fill(a, R.id.userEmail to email, R.id.userPassword to "wrong")
        tap(a, R.id.signIn)
        assertEquals(listOf("Oops", "Invalid email or password"), answer(a))
        // A failed login also offers a "Try again" action next to Cancel.
        assertNotNull(findText(alert(a)!!, "Try again"))
        tapAction(a, "Cancel")
        assertNull(alert(a))
        signUpAs(a, email)
        assertEquals(listOf("Oops", "Email already exists"), answer(a))
        tapAction(a, "Cancel")
        // On the sign-up screen, signIn is the link back to login, not the login button.
        tap(a, R.id.signIn)
        at(a, R.id.loginFragment)
        tap(a, R.id.forgotPass)
        at(a, R.id.forgetFragment)
        fill(a, R.id.userEmail to "nobody@mail.com")
        tap(a, R.id.reset)
        assertEquals(listOf("Oops", "No account found with this email"), answer(a))
    }

    @Test
    fun emptyOrMalformedEmailShowsLabelsAndSendsNothing() {
        val a = launch()
        tap(a, R.id.signIn)
        // With both fields empty, both labels show and no request is made.
        assertEquals(listOf("Please enter Email", "Please enter Password"), listOf(label(a, R.id.userEmailError), label(a, R.id.userPasswordError)))
        fill(a, R.id.userEmail to "ann@mail", R.id.userPassword to "secret1")
        tap(a, R.id.signIn)
        // A malformed email shows only the email label; the password label stays hidden, so label
        // returns null.
        assertEquals(listOf("Please enter a valid Email", null), listOf(label(a, R.id.userEmailError), label(a, R.id.userPasswordError)))
        assertNull(ShadowDialog.getLatestDialog()) // no LoadingBox: no request went out
    }

    @Test
    fun googleSignInResultLogsNameAndEmail() {
        val a = launch()
        // The Google button starts the sign-in activity for a result; receiveResult below feeds it
        // an account's name and email.
        tap(a, R.id.loginWithGoogle)
        val started = shadowOf(a).nextStartedActivityForResult
        assertEquals(GoogleSignInClient.ACTION_SIGN_IN, started.intent.action)
        shadowOf(a).receiveResult(started.intent, Activity.RESULT_OK, Intent()
            .putExtra(GoogleSignInAccount.EXTRA_DISPLAY_NAME, "Ann Lee").putExtra(GoogleSignInAccount.EXTRA_EMAIL, "ann@mail.com"))
        // The app logs the received account under the tag "TAG".
        assertTrue(ShadowLog.getLogsForTag("TAG").any { it.msg.endsWith("Google Sign In Ann Lee ann@mail.com") })
    }

    @Test
    fun forgotPasswordShowsTheServersAnswer() {
        val email = signIn()
        val a = launch()
        tap(a, R.id.forgotPass)
        at(a, R.id.forgetFragment)
        fill(a, R.id.userEmail to email)
        tap(a, R.id.reset)
        assertEquals(listOf("Reset password", "A password reset link has been sent to $email"), answer(a))
        // The reset answer offers a Close action.
        assertNotNull(findText(alert(a)!!, "Close"))
    }

    @Test
    fun unknownTokenLeadsBackToSignIn() {
        val session = SessionManager(RuntimeEnvironment.getApplication())
        // Seeds a session whose token the portal does not know, before MainActivity starts.
        listOf(session.token to "Bearer bogus", session.userId to "1", session.dbname to "propz").forEach { session.setData(it.first, it.second) }
        val a = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        assertEquals("Oops", answer(a)[0])
        // Logging in again finishes MainActivity, clears the token to an empty string and starts
        // AuthenticationActivity.
        tapAction(a, "Log in again")
        assertTrue(a.isFinishing)
        assertEquals("", session.getString(session.token))
        val login = shadowOf(a).nextStartedActivity
        assertEquals(AuthenticationActivity::class.java.name, login.component!!.className)
        // The flags must equal exactly CLEAR_TOP plus NEW_TASK.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK, login.flags)
    }
}
