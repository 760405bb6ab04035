// A stand-in for Google Maps' GoogleMap and UiSettings, because Google Maps renders only through
// Google Play services on a device. It keeps its markers and camera position in memory.
package com.google.android.gms.maps

import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions

class UiSettings {
    var isCompassEnabled = false
    var isMyLocationButtonEnabled = false
}

class GoogleMap internal constructor() {

    fun interface OnMapClickListener {
        fun onMapClick(latLng: LatLng)
    }

    val uiSettings = UiSettings()
    /**
     * No location permission is checked here, while the Maps SDK throws SecurityException without
     * one.
     */
    var isMyLocationEnabled = false
    val markers = ArrayList<Marker>()
    var cameraTarget: LatLng? = null
        private set
    var cameraZoom = 0f
        private set
    private var onMapClickListener: OnMapClickListener? = null

    fun setOnMapClickListener(listener: OnMapClickListener?) {
        onMapClickListener = listener
    }

    fun clear() {
        markers.clear()
    }

    fun animateCamera(update: CameraUpdate) {
        cameraTarget = update.latLng
        cameraZoom = update.zoom
    }

    fun addMarker(options: MarkerOptions): Marker? {
        val position = options.position ?: return null
        val marker = Marker(position)
        markers.add(marker)
        return marker
    }

    internal fun click(latLng: LatLng) {
        onMapClickListener?.onMapClick(latLng)
    }
}
