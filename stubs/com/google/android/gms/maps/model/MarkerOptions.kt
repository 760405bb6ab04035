// A stand-in for Google Maps' MarkerOptions and Marker, because Google Maps renders only through
// Google Play services on a device.
package com.google.android.gms.maps.model

class MarkerOptions {
    var position: LatLng? = null
        private set

    fun position(latLng: LatLng): MarkerOptions {
        position = latLng
        return this
    }
}

class Marker(val position: LatLng)
