// A stand-in for Google Maps' LatLng, because Google Maps renders only through Google Play
// services on a device.
package com.google.android.gms.maps.model

/**
 * Unlike the Maps SDK, latitude is not clamped to -90..90 and longitude is not wrapped into
 * -180..180.
 */
data class LatLng(val latitude: Double, val longitude: Double)
