/*
 * Holds an id with a text value, which Gson fills by field name.
 */
package com.eldera.android.backend.model

data class CountryModel(
    val id: Int,
    val data: String
)
