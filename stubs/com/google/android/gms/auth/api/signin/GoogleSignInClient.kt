// A stand-in for Google's GoogleSignInClient, because Google sign-in is a sign-in service that
// runs through Google Play services on a device.
package com.google.android.gms.auth.api.signin

import android.content.Intent

class GoogleSignInClient internal constructor(
    private val packageName: String,
    private val options: GoogleSignInOptions
) {

    // The intent of the sign-in screen that a device would show; it answers with the account in
    // GoogleSignInAccount's extras.
    val signInIntent: Intent
        get() = Intent(ACTION_SIGN_IN)
            .setPackage(packageName)
            .putExtra(EXTRA_REQUEST_EMAIL, options.requestEmail)

    companion object {
        const val ACTION_SIGN_IN = "com.google.android.gms.auth.GOOGLE_SIGN_IN"
        const val EXTRA_REQUEST_EMAIL = "com.google.android.gms.auth.api.signin.REQUEST_EMAIL"
    }
}
