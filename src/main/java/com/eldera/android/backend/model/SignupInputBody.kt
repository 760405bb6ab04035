/*
 * Signup request body; fields start null except tableData, and Gson leaves any null field out.
 */
package com.eldera.android.backend.model

import com.google.gson.annotations.SerializedName

@Suppress("PropertyName")
data class SignupInputBody(
    @SerializedName("dbname")
    var dbname: String? = null,

    @SerializedName("tableName")
    var tableName: String? = null,

    @SerializedName("tableData")
    var tableData: TableData? = TableData(),
)
