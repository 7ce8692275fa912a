/*
 * Gets device positions from the fused location provider and passes them to a replaceable delegate
 * as LocationModel values. Creating the manager reports the last known location at once and then
 * registers for periodic updates built from the shared locationRequest. getInstance keeps one
 * instance and on later calls only swaps the delegate.
 */
package com.brilebex.utils

import android.annotation.SuppressLint
import android.content.Context
import android.location.Location
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices

class OutdoorManager(
	context: Context,
	delegate: LocationManagerDelegate
) {

	private val fusedLocationClient: FusedLocationProviderClient =
		LocationServices.getFusedLocationProviderClient(context)

	var locationManagerDelegate: LocationManagerDelegate? = delegate

	init {
		initLocationListener()
	}

	fun initLocationListener() {
		// get last known location immediately
		fusedLocationClient.lastLocation
			.addOnSuccessListener {
				// lastLocation may yield null when no fix is cached, and this path skips the
				// accuracy filter applied to updates.
				if (it != null) {
					locationManagerDelegate?.locationManagerDidUpdateLocation(getLocationData(it))
				}
			}
		// start request for location updates
		startLocationUpdates()
	}

	@SuppressLint("MissingPermission")
	private fun startLocationUpdates() {
		fusedLocationClient.requestLocationUpdates(
			locationRequest,
			object : LocationCallback() {
				override fun onLocationResult(locationResult: LocationResult?) {
					locationResult ?: return
					for (location in locationResult.locations) {
						// Coordinates are stored as strings for every location in the batch, even
						// ones too inaccurate to forward below.
						LocalStorage.currentLatitude = location.latitude.toString()
						LocalStorage.currentLongitude = location.longitude.toString()
						if (location.accuracy < 400) {
							LocalStorage.accuracy = location.accuracy
							locationManagerDelegate?.locationManagerDidUpdateLocation(
								getLocationData(location)
							)
						}
					}
				}
			},
			null
		)
	}

	private fun getLocationData(location: Location) : LocationModel {
		return LocationModel(location.longitude, location.latitude, location.accuracy)
	}

	companion object {
		private var instance: OutdoorManager? = null

		fun getInstance(context: Context, delegate: LocationManagerDelegate): OutdoorManager {
			if (instance == null) {
				instance = OutdoorManager(context, delegate)
			} else {
				// Only the delegate changes, so the already registered callback keeps running and
				// now reports to the new delegate.
				instance!!.locationManagerDelegate = delegate
			}
			return instance!!
		}

		val locationRequest = LocationRequest.create().apply {
			interval = Constants.kLocationUpdateInterval.toLong()
			// Updates may arrive twice as often as requested: an interval of 10000 ms allows one
			// every 5000 ms.
			fastestInterval = interval / 2
			priority = LocationRequest.PRIORITY_HIGH_ACCURACY
		}
	}

}
