/*
 * Holds one property record with its address, location, contact, tenant and caretaker details, and
 * PropertyAdapter reads it to fill its rows. Only propName and propertyData must be given. Every
 * other field is nullable and defaults to null, so callers can pass by name just the fields they
 * have.
 */
package com.eldera.android.dashboard.property.adapter

/**
 * This is a plain class, not a data class, so equals and hashCode compare identity. Its fields are
 * var and can change after construction, but a change appears in a list row only after that row is
 * bound again.
 */
class PropertyModel(var propId: Int?=null,
                    var propName: String,
                    var propUserId: Int?=null,
                    var propAddress1: String?=null,
                    var propAddress2: String?=null,
                    var propCountry: String?=null,
                    var propState: String?=null,
                    var propCity: String?=null,
                    var propPincode: String?=null,
                    var propContactNo: String?=null,
                    var propContactEmail: String?=null,
                    var propDescription: String?=null,
                    var propXcoor: Int?=null,
                    var propYcoor: Int?=null,
                    var propStatus: String?=null,
                    var propIsActive: Int?=null,
                    var propCreatedDate: String?=null,
                    var propParentId: Int?=null,
                    var propRent: Int?=null,
                    var propLastUpdated: String?=null,
                    var isDeleted: Int?=null,
                    var countryName: String?=null,
                    var stateName: String?=null,
                    var cityName: String?=null,
                    var tenantId: String?=null,
                    var tenantName: String?=null,
                    var careTakerFirstName: String?=null,
                    var careTakerLastName: String?=null,
                    var careTakerId: String?=null,
                    var careTakerEmail: String?=null,
                    var careTakerPhone: String?=null,
                    var propertyData: String
)
