/*
 * Checks navigation between the sign-in screens, starting from the launcher activity. The launcher
 * must open on login. From there, links go to sign up and forgot password, and each screen's back
 * link returns to login.
 */
package com.eldera.android.authentication

import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import com.eldera.android.AppTest
import com.eldera.android.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric

/**
 * Inherits waitFor from AppTest, which runs the main looper until each navigation settles.
 */
class ScreensTest : AppTest() {
    @Test
    fun launcherShowsSignInAndOpensSignUpAndForgotPassword() {
        val activity = Robolectric.buildActivity(AuthenticationActivity::class.java).setup().get()
        val nav = (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment_auth) as NavHostFragment).navController
        // Checked straight after setup, because the start destination is set while the activity is
        // created.
        assertEquals(R.id.loginFragment, nav.currentDestination!!.id)
        activity.findViewById<TextView>(R.id.signup).performClick()
        // Navigation completes on the looper, so each tap is followed by a wait rather than an
        // immediate check.
        waitFor { nav.currentDestination!!.id == R.id.signUpFragment }
        activity.findViewById<TextView>(R.id.signIn).performClick()
        waitFor { nav.currentDestination!!.id == R.id.loginFragment }
        activity.findViewById<TextView>(R.id.forgotPass).performClick()
        waitFor { nav.currentDestination!!.id == R.id.forgetFragment }
        activity.findViewById<TextView>(R.id.goBackLogin).performClick()
        waitFor { nav.currentDestination!!.id == R.id.loginFragment }
    }
}
