/*
 * Offers stateless helpers: an MD5 hex digest, a random activation code and a formatted current
 * timestamp.
 */
package com.eldera.android.extra

import java.math.BigInteger
import java.security.MessageDigest
import java.security.SecureRandom
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class Util {
    fun getMd5(string:String): String {
        val digest = MessageDigest.getInstance("MD5")
        val bytes = digest.digest(string.toByteArray())
        val hex = BigInteger(1,bytes).toString(16)
        // BigInteger drops leading zeros, so a digest that starts with byte 0x0a gives 31 hex
        // digits; padding restores the full 32.
        return hex.padStart(32,'0')
    }
    fun getActivationCode(): String {
        val random = SecureRandom()
        return "App${BigInteger(64, random)}32"
    }
    fun getCurrentTime(format:String="yyMMddHHmmss") :String{
        return SimpleDateFormat(format, Locale.ENGLISH).format(Date())
    }
}
