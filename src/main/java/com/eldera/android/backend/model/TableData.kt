/*
 * Carries five optional text fields that Gson maps to and from the JSON keys in @SerializedName;
 * each defaults to null, so any subset may be set.
 */
package com.eldera.android.backend.model

import com.google.gson.annotations.SerializedName

/**
 * Keeps the snake_case property names, which match the JSON keys, free of naming warnings.
 */
@Suppress("PropertyName")
data class TableData(
    @SerializedName("first_name")
    var first_name: String? = null,

    @SerializedName("last_name")
    var last_name: String? = null,

    @SerializedName("user_email")
    var user_email: String? = null,

    @SerializedName("password")
    var password: String? = null,

    @SerializedName("activation_code")
    var activation_code: String? = null,
)
