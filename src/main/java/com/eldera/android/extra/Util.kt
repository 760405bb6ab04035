package com.eldera.android.extra

import java.math.BigInteger
import java.security.MessageDigest
import java.security.SecureRandom
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class Util {
    fun getMd5(string:String): String {
        val MD5="MD5"
        val digest = MessageDigest.getInstance(MD5)
        val bytes = digest.digest(string.toByteArray())
        val bigInt = BigInteger(1,bytes).toString(16)
        return bigInt.padStart(32,'0')
    }
    fun getActivationCode(): String {
        val random = SecureRandom()
        return "App${BigInteger(64, random)}32"
    }
    fun getCurrentTime(format:String="yyMMddHHmmss") :String{
        val currentTime= SimpleDateFormat(format, Locale.ENGLISH).format(Date())
       return currentTime
    }
}
