// A stand-in for Google's GoogleSignInOptions, because Google sign-in is a sign-in service that
// runs through Google Play services on a device.
package com.google.android.gms.auth.api.signin

class GoogleSignInOptions private constructor(val requestEmail: Boolean) {

    class Builder(options: GoogleSignInOptions) {
        private var requestEmail = options.requestEmail

        fun requestEmail(): Builder {
            requestEmail = true
            return this
        }

        fun build(): GoogleSignInOptions = GoogleSignInOptions(requestEmail)
    }

    companion object {
        @JvmField
        val DEFAULT_SIGN_IN = GoogleSignInOptions(false)
    }
}
