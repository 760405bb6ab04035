/*
 * Persists session values in a private preferences file and supplies key-name constants for
 * callers. checkLogin and clearSession end the same way: they wipe every stored key and start
 * AuthenticationActivity with the context kept from construction.
 */
package com.eldera.android.extra

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences

import com.eldera.android.authentication.AuthenticationActivity

class SessionManager(context:Context) {
    private val IS_LOGIN = "IS_LOGIN"
    val token = "token"
    val userId = "userid"
    val userEmail = "user_email"
    val firstName = "first_name"
    val lastName = "last_name"
    val password = "password"
    val isActive = "is_active"
    val resetKeyword = "reset_keyword"
    val dateCreated = "date_created"
    val lastLogin = "last_login"
    val profileImage = "profile_image"
    val userRole = "user_role"
    val activationCode = "activation_code"
    val userDeleted="user_deleted"
    val paymentLink="payment_link"
    val loginType="login_type"
    val dbname="dbname"

    private var mContext: Context? = null
    lateinit var sharedPreference: SharedPreferences

    init {
        mContext = context
        // Every instance opens the same named file, so values written through one instance are
        // visible to all others.
        sharedPreference = context.getSharedPreferences("PREFERENCE_RENTAL_FLOW", Context.MODE_PRIVATE)
    }
    fun setData(key: String, value: String) {
        val editor = sharedPreference.edit()
        // Values are trimmed, so a padded string reads back without its outer spaces.
        editor.putString(key, value.trim())
        editor.apply()
    }

    fun getString(key: String): String? {
        // Returns an empty string, not null, for a key that was never set.
        return sharedPreference.getString(key, "")
    }
    fun setData(key: String, value: Int?) {
        val editor = sharedPreference.edit()
        // A null value is stored as 0, so getInt cannot tell a stored null from a stored zero or a
        // missing key.
        editor.putInt(key, value ?: 0)
        editor.apply()
    }

    fun getInt(key: String): Int {
        return sharedPreference.getInt(key, 0)
    }
    fun checkLogin() : Boolean {
        if (!isLoggedIn()) {
            val editor = sharedPreference.edit()
            editor.clear()
            editor.apply()
            val i = Intent(mContext, AuthenticationActivity::class.java)
            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            // NEW_TASK lets the launch succeed when the stored context is not an Activity, such as
            // an application context.
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            mContext?.startActivity(i)
            return false
        } else {
            return true
        }

    }
    fun clearSession() {
        val editor = sharedPreference.edit()
        editor.clear()
        editor.apply()
        val i = Intent(mContext, AuthenticationActivity::class.java)
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        mContext?.startActivity(i)
    }

    private fun isLoggedIn(): Boolean {
        return sharedPreference.getBoolean(IS_LOGIN, false)
    }


}
