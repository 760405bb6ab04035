// A stand-in for Google Maps' SupportMapFragment, because Google Maps renders only through Google
// Play services on a device. Its view is a plain placeholder: a tap at x, y becomes a LatLng
// spread linearly over the world and goes to the map's click listener.
package com.google.android.gms.maps

import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import com.google.android.gms.maps.model.LatLng

class SupportMapFragment : Fragment() {
    private val map = GoogleMap()
    private val pendingCallbacks = ArrayList<OnMapReadyCallback>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = View(inflater.context)
        view.setBackgroundColor(Color.rgb(0xE8, 0xF0, 0xE4))
        view.setOnTouchListener { v, event ->
            if (event.action == MotionEvent.ACTION_UP) {
                val longitude = event.x.toDouble() / v.width * 360 - 180
                val latitude = 90 - event.y.toDouble() / v.height * 180
                map.click(LatLng(latitude, longitude))
            }
            true
        }
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        deliverMap()
    }

    // The map is handed over through the main looper, and not before the view exists.
    fun getMapAsync(callback: OnMapReadyCallback) {
        Handler(Looper.getMainLooper()).post {
            pendingCallbacks.add(callback)
            deliverMap()
        }
    }

    private fun deliverMap() {
        if (view == null)
            return
        while (pendingCallbacks.isNotEmpty())
            pendingCallbacks.removeAt(0).onMapReady(map)
    }
}
