/*
 * Lets the user pick a point on a map and hands it back to the calling activity as a result.
 * onCreate inflates the layout and requests the map asynchronously, and all map wiring happens in
 * onMapReady because mMap is only set there. A map tap or the addMarker button places one marker
 * and stores its coordinates in latitude and longitude. LocationTracker callbacks keep myLatitude
 * and myLongitude current. Submit returns the chosen point and finishes.
 */
package com.eldera.android

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat

import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import com.eldera.android.databinding.ActivityGoogleMapBinding
import com.eldera.android.extra.LocationTracker

class GoogleMapActivity : AppCompatActivity(), OnMapReadyCallback {
    private lateinit var mMap: GoogleMap
    private lateinit var binding: ActivityGoogleMapBinding
    /**
     * latitude and longitude hold the chosen point; 0.0, 0.0 means nothing has been chosen yet,
     * which the submit handler checks.
     */
    private var latitude = 0.0
    private var longitude = 0.0
    /**
     * Last own position from LocationTracker, 0.0 until the first callback arrives.
     */
    private var myLatitude = 0.0
    private var myLongitude = 0.0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityGoogleMapBinding.inflate(layoutInflater)
        val view = binding.root
        setContentView(view)
        // Obtain the SupportMapFragment and get notified when the map is ready to be used.
        val mapFragment = supportFragmentManager.findFragmentById(R.id.map) as SupportMapFragment
        // onMapReady runs later with this activity as the callback; mMap is uninitialised until
        // then.
        mapFragment.getMapAsync(this)
        binding.ivBack.setOnClickListener { finish() }
    }

    override fun onMapReady(googleMap: GoogleMap) {
        googleMap.uiSettings.isCompassEnabled = true
        googleMap.uiSettings.isMyLocationButtonEnabled = true
        mMap = googleMap
        mMap.setOnMapClickListener { latLng ->
            val mOption = MarkerOptions()
            mOption.position(latLng)
            // Clearing first keeps a single marker on the map, replacing any earlier one.
            mMap.clear()
            mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, 15f))
            mMap.addMarker(mOption)
            latitude = latLng.latitude
            longitude = latLng.longitude
            binding.addMarker.hide()
            binding.submit.show()
        }
        // Each location update stores the own position and shows the addMarker button. The camera
        // moves and the my-location layer turns on only when both fine and coarse permissions are
        // granted.
        LocationTracker(baseContext, object : LocationTracker.OnLocationChangeListener {
            override fun onLocation(lat: Double, lng: Double) {

                myLatitude = lat
                myLongitude = lng
                val currentLocation = LatLng(lat, lng)

                if (ActivityCompat.checkSelfPermission(
                        baseContext,
                        Manifest.permission.ACCESS_FINE_LOCATION
                    ) == PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(
                        baseContext,
                        Manifest.permission.ACCESS_COARSE_LOCATION
                    ) == PackageManager.PERMISSION_GRANTED
                ) {
                    mMap.isMyLocationEnabled = true
                    mMap.uiSettings.isMyLocationButtonEnabled = true
                    mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(currentLocation, 15f))
                }
                binding.addMarker.show()
            }

            // Left empty, so this callback does nothing here.
            override fun onLocationPermission() {}
        })
        binding.addMarker.setOnClickListener {
            // Marks the last own position stored by onLocation.
            val currentLocation = LatLng(myLatitude, myLongitude)
            val mOption = MarkerOptions()
            mOption.position(currentLocation)
            mMap.clear()
            mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(currentLocation, 15f))
            mMap.addMarker(mOption)
            latitude = myLatitude
            longitude = myLongitude
            binding.addMarker.hide()
            binding.submit.show()
        }
        binding.submit.setOnClickListener {
            // The marked point (tapped, or own location) is sent; with none (0.0, 0.0 is the unset
            // value) the last known own location is sent instead, 0.0, 0.0 if no fix has arrived yet.
            if (latitude == 0.0 && longitude == 0.0) {
                latitude = myLatitude
                longitude = myLongitude
            }
            val returnIntent = Intent()
            val extras = intent.extras
            // Copies the caller's ACTION_INSERT string into the result, or null if the caller
            // passed none.
            returnIntent.putExtra(
                Intent.ACTION_INSERT,
                extras?.getString(Intent.ACTION_INSERT)
            )
            // The caller reads the point back as doubles under these two keys.
            returnIntent.putExtra("Latitude", latitude)
            returnIntent.putExtra("Longitude", longitude)
            setResult(RESULT_OK, returnIntent)
            finish()
        }
    }
}
