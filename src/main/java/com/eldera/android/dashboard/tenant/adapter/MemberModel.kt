/*
 * Holds one member's name and relation, both mutable and empty by default.
 */
package com.eldera.android.dashboard.tenant.adapter

class MemberModel(
    var name: String = "",
    var relation: String = ""
)
