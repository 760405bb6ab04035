// A stand-in for Google's GoogleSignIn, because Google sign-in is a sign-in service that runs
// through Google Play services on a device. Task, ApiException and Status are the served
// play-services-tasks and play-services-basement classes.
package com.google.android.gms.auth.api.signin

import android.app.Activity
import android.content.Intent

import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

object GoogleSignIn {

    @JvmStatic
    fun getClient(activity: Activity, options: GoogleSignInOptions): GoogleSignInClient =
        GoogleSignInClient(activity.packageName, options)

    // The account carried by the sign-in screen's result intent, else SIGN_IN_REQUIRED.
    @JvmStatic
    fun getSignedInAccountFromIntent(data: Intent?): Task<GoogleSignInAccount> {
        if (data == null || !data.hasExtra(GoogleSignInAccount.EXTRA_EMAIL))
            return Tasks.forException(ApiException(Status(CommonStatusCodes.SIGN_IN_REQUIRED)))
        return Tasks.forResult(
            GoogleSignInAccount(
                data.getStringExtra(GoogleSignInAccount.EXTRA_DISPLAY_NAME),
                data.getStringExtra(GoogleSignInAccount.EXTRA_EMAIL)
            )
        )
    }
}
