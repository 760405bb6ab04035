/*
 * Property request body; a null fileId is left out of the JSON, since default Gson skips nulls.
 */
package com.eldera.android.backend.model

data class AddPropertyInput(
    val dbname: String,
    val sessionUserId: String,
    val data: PropertyData,
    val fileId: String? = "0",
    val propertyId: String = "0"
)
