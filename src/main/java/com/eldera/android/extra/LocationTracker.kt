/*
 * Reports device locations to a caller-supplied listener, all from the constructor. The permission
 * check picks one of two paths. With no location permission, only onLocationPermission is called.
 * Otherwise the newest last-known fix is sent at once, then live updates follow from each enabled
 * provider.
 */
package com.eldera.android.extra

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.location.LocationListener
import android.location.LocationManager
import android.os.Looper

import androidx.core.content.ContextCompat

/**
 * Hands the last known location, then every new fix from the enabled GPS and network providers,
 * to the listener; without a location permission it calls onLocationPermission instead.
 */
class LocationTracker(context: Context, listener: OnLocationChangeListener) {

    /**
     * Callbacks arrive on the main thread. Live updates are requested on the main looper, and the
     * first fix is sent synchronously from the constructor.
     */
    interface OnLocationChangeListener {
        fun onLocation(lat: Double, lng: Double)
        fun onLocationPermission()
    }

    init {
        // Either fine or coarse permission is enough; only when both are missing does the tracker
        // ask for permission.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
            && ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED
        ) {
            listener.onLocationPermission()
        } else {
            val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
            // Only enabled providers are used. If neither GPS nor network is enabled, the listener
            // gets no callback at all.
            val providers = listOf(LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER)
                .filter { locationManager.isProviderEnabled(it) }
            // Picks the newest fix across providers by its time. For example, a GPS fix older than
            // a network fix loses to the network one.
            val lastLocation = providers.mapNotNull { locationManager.getLastKnownLocation(it) }.maxByOrNull { it.time }
            if (lastLocation != null)
                listener.onLocation(lastLocation.latitude, lastLocation.longitude)
            val locationListener = LocationListener { location -> listener.onLocation(location.latitude, location.longitude) }
            for (provider in providers)
                // Zero minimum time and distance means every fix a provider reports is passed on.
                locationManager.requestLocationUpdates(provider, 0L, 0f, locationListener, Looper.getMainLooper())
        }
    }
}
