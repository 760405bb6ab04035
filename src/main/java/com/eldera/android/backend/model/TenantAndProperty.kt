/*
 * Bundles a database name, two user ids and an Int limit as one immutable value.
 */
package com.eldera.android.backend.model

data class TenantAndProperty(
    val dbname: String,
    val sessionUserId: String,
    val userId: String,
    val limit: Int
)
