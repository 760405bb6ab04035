// A stand-in for Google Maps' CameraUpdateFactory and CameraUpdate, because Google Maps renders
// only through Google Play services on a device.
package com.google.android.gms.maps

import com.google.android.gms.maps.model.LatLng

class CameraUpdate internal constructor(val latLng: LatLng, val zoom: Float)

/**
 * Unlike the Maps SDK, this works without the maps library being initialized first.
 */
object CameraUpdateFactory {
    @JvmStatic
    fun newLatLngZoom(latLng: LatLng, zoom: Float): CameraUpdate = CameraUpdate(latLng, zoom)
}
