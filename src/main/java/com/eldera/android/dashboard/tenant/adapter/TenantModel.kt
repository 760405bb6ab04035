/*
 * Holds one tenant record as mutable fields: identifiers, contact and address values, dates kept
 * as strings, rent figures and property details. Only tenantId, tenantName, tenantEmail and
 * tenantData default to empty strings. Every other field is nullable and defaults to null, so
 * readers must handle missing values.
 */
package com.eldera.android.dashboard.tenant.adapter

class TenantModel(
    var tenantId: String = "",
    var tenantUserId: Int? = null,
    var tenantOwnerId: Int? = null,
    var tenantName: String = "",
    var tenantIsActive: Int? = null,
    var tenantEmail: String = "",
    var tenantPhone: String? = null,
    var tenantCreatedDate: String? = null,
    var tenantLastUpdated: String? = null,
    var propId: Int? = null,
    var tenantCountry: Int? = null,
    var tenantState: Int? = null,
    var tenantCity: Int? = null,
    var tenantAddress: String? = null,
    var tenantPincode: Int? = null,
    var tenantProfile: String? = null,
    var tenantRent: Int? = null,
    var tenantMembers: String? = null,
    var isDeleted: Int? = null,
    var propName: String? = null,
    var propContactEmail: String? = null,
    var startDate: String? =null,
    var endDate: String? =null,
    var rentPayable: Int? =null,
    var tenantData: String = ""


)
