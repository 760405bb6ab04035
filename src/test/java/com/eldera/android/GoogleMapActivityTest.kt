/*
 * Tests the map location picker and the location tracker. Helpers grant permissions, enable GPS
 * and feed fixes through the shadow LocationManager. They then drive the picker with map taps or
 * its own-location button. Each case reads the activity's result intent as "lat,lng,extra" text.
 */
package com.eldera.android

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import com.eldera.android.extra.LocationTracker
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Uses AppTest's waitFor to wait until the map is ready.
 */
class GoogleMapActivityTest : AppTest() {
    private val app get() = RuntimeEnvironment.getApplication()
    private val locationManager get() = app.getSystemService(Context.LOCATION_SERVICE) as LocationManager

    private fun fix(lat: Double, lng: Double) {
        // A simulated GPS fix reaches listeners through the main looper, so the looper is run
        // right after it.
        shadowOf(locationManager).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply { latitude = lat; longitude = lng })
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Opens the picker with permission and a first fix; returns it with its map once ready. */
    private fun open(): Pair<GoogleMapActivity, GoogleMap> {
        // Permission and an enabled GPS provider are set up before the activity starts, so the
        // tracker takes its location path; the fix also becomes the last known location.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        fix(10.0, 20.0)
        // The extra sent under ACTION_INSERT must come back unchanged in the result.
        val intent = Intent(app, GoogleMapActivity::class.java).putExtra(Intent.ACTION_INSERT, "property")
        val activity = Robolectric.buildActivity(GoogleMapActivity::class.java, intent).setup().get()
        var map: GoogleMap? = null
        (activity.supportFragmentManager.findFragmentById(R.id.map) as SupportMapFragment).getMapAsync { map = it }
        // getMapAsync answers on the looper, which waitFor keeps running.
        waitFor("map") { map != null }
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.addMarker).visibility)
        return activity to map!!
    }

    private fun result(activity: Activity): String {
        activity.findViewById<View>(R.id.submit).performClick()
        val data = shadowOf(activity).resultIntent
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        // Missing coordinate extras would read as 0.0, so a wrong result shows up as zeros rather
        // than a crash.
        return "${data.getDoubleExtra("Latitude", 0.0)},${data.getDoubleExtra("Longitude", 0.0)},${data.getStringExtra(Intent.ACTION_INSERT)}"
    }

    /** Taps the map's view at this share of its width, a quarter of the way down. */
    private fun tapMap(activity: GoogleMapActivity, x: Float) {
        val view = activity.supportFragmentManager.findFragmentById(R.id.map)!!.requireView()
        val t = SystemClock.uptimeMillis()
        // Only an ACTION_UP event is sent, with x as a share of the view's width and y fixed at a
        // quarter of its height.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, view.width * x, view.height * 0.25f, 0))
    }

    @Test
    fun tapOnMapLeavesOneMarkerAndReturnsIt() {
        val (activity, map) = open()
        // Taps at half and then a quarter of the width; the assertions below expect one marker and
        // a result that matches it.
        for (x in listOf(0.5f, 0.25f)) tapMap(activity, x)
        assertEquals(listOf(LatLng(45.0, -90.0)), map.markers.map { it.position })
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.submit).visibility)
        assertEquals("45.0,-90.0,property", result(activity))
    }

    @Test
    fun ownLocationButtonMarksTheFixWhichIsReturnedEvenAfterATap() {
        val (activity, map) = open()
        // The own-location layer is on once permission was granted before launch.
        assertTrue(map.isMyLocationEnabled)
        tapMap(activity, 0.5f)
        fix(11.0, 21.0)
        // The button marks the latest fix, (11, 21), replacing the marker from the earlier tap.
        activity.findViewById<View>(R.id.addMarker).performClick()
        assertEquals(listOf(LatLng(11.0, 21.0)), map.markers.map { it.position })
        // A fix arriving after the button press does not move the result: (12, 22) is ignored and
        // (11, 21) is returned.
        fix(12.0, 22.0)
        assertEquals("11.0,21.0,property", result(activity))
    }

    @Test
    fun trackerWithoutPermissionAsksForIt() {
        var asked = false
        // This test grants nothing, so the constructor must call onLocationPermission
        // synchronously; any onLocation call fails the test.
        LocationTracker(app, object : LocationTracker.OnLocationChangeListener {
            override fun onLocation(lat: Double, lng: Double) = throw AssertionError("no permission")
            override fun onLocationPermission() { asked = true }
        })
        assertTrue(asked)
    }
}
