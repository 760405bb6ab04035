// A stand-in for Google Maps' OnMapReadyCallback, because Google Maps renders only through Google
// Play services on a device.
package com.google.android.gms.maps

fun interface OnMapReadyCallback {
    fun onMapReady(googleMap: GoogleMap)
}
