/*
 * Property details that AddPropertyInput carries as data; Gson uses the field names as JSON keys,
 * and both coordinates default to 0.0.
 */
package com.eldera.android.backend.model

data class PropertyData(
    val prop_name: String,
    val prop_user_id: String,
    val prop_address_1: String,
    val prop_address_2: String,
    val prop_country: String,
    val prop_state: String,
    val prop_city: String,
    val prop_pincode: String,
    val prop_rent: String,
    val prop_description: String,
    val prop_xcoor: Double = 0.0,
    val prop_ycoor: Double = 0.0
)
