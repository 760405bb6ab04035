// A stand-in for Google's GoogleSignInAccount, because Google sign-in is a sign-in service that
// runs through Google Play services on a device. The sign-in screen's result intent carries the
// account as two string extras.
package com.google.android.gms.auth.api.signin

class GoogleSignInAccount(val displayName: String?, val email: String?) {

    companion object {
        const val EXTRA_DISPLAY_NAME = "com.google.android.gms.auth.api.signin.DISPLAY_NAME"
        const val EXTRA_EMAIL = "com.google.android.gms.auth.api.signin.EMAIL"
    }
}
