/*
 * Wraps fused location updates as a LiveData of LocationModel that runs only while it has active
 * observers. When it becomes active, it publishes the last known location, if any, and starts
 * high-accuracy updates every 10 seconds; when it becomes inactive, it removes the callback. Each
 * update writes the raw coordinates to LocalStorage but publishes only fixes whose accuracy is
 * below 400.
 */
package com.brilebex.utils

import android.annotation.SuppressLint
import android.content.Context
import android.location.Location
import androidx.lifecycle.LiveData
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.Priority

class LocationLiveData(context: Context) :
    LiveData<LocationModel>() {

    private var fusedLocationClient: FusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(context)

    private val locationCallback: LocationCallback = object : LocationCallback() {
        override fun onLocationResult(locationResult: LocationResult?) {
            if (locationResult == null) {
                return
            }

            for (location in locationResult.locations) {
                LocalStorage.currentLatitude = location.latitude.toString()
                LocalStorage.currentLongitude = location.longitude.toString()
                // Example: a fix with accuracy 520.0 still updates the stored latitude and
                // longitude, but leaves LocalStorage.accuracy and the published value unchanged.
                if (location.accuracy < 400.0f) {
                    LocalStorage.accuracy = location.accuracy
                    setLocationData(location)
                }
            }
        }
    }

    override fun onInactive() {
        super.onInactive()
        fusedLocationClient.removeLocationUpdates(locationCallback)
    }

    override fun onActive() {
        super.onActive()
        // The cached fix is published without the accuracy check that updates go through.
        fusedLocationClient.lastLocation.addOnSuccessListener { location: Location? ->
            if (location != null) {
                setLocationData(location)
            }
        }
        startLocationUpdates()
    }

    @SuppressLint("MissingPermission")
    private fun startLocationUpdates() {
        // A null looper delivers callbacks on the calling thread's looper, here the main thread
        // that the value setter needs. Location permission must already be granted.
        fusedLocationClient.requestLocationUpdates(
            locationRequest,
            locationCallback,
            null
        )
    }

    private fun setLocationData(location: Location) {
        value = LocationModel(
            location.longitude,
            location.latitude,
            location.accuracy
        )
    }

    companion object {
        private var instance: LocationLiveData? = null

        /**
         * The context from the first call is the one kept; later contexts are ignored.
         */
        fun getInstance(context: Context): LocationLiveData {
            if (instance == null) {
                instance = LocationLiveData(context)
            }
            return instance!!
        }

        val locationRequest = LocationRequest.create().apply {
            interval = 10000
            fastestInterval = 10000
            priority = Priority.PRIORITY_HIGH_ACCURACY
        }
    }
}
