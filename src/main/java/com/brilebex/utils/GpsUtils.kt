package com.brilebex.utils

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.IntentSender
import android.location.LocationManager
import android.util.Log
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.LocationSettingsStatusCodes
import com.google.android.gms.location.SettingsClient
import com.brilebex.R

/**
 * Checking and Enabling GPS for the device
 * Use turnGPSOn function. If the GPS is off it will present a dialog to the user to turn it on.
 * takes an object implementing OnGpsListener
 * responses with gpsStatus parameter
 */
class GpsUtils(private val context: Context){

    // Variable for Setting Client
    private val settingsClient = LocationServices.getSettingsClient(context)

    // Variable for location manager
    private val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager

    /**
     * Assigned once in init from OutdoorManager's location request, so every check uses the same
     * settings.
     */
    private val locationSettingsRequest: LocationSettingsRequest

    /**
     * Function to turn GPS
     * @param listener takes an object implementing OnGpsListener
     */
    @SuppressLint("MissingPermission")
    fun turnGPSOn(listener: OnGpsListener?) {

        // If the GPS provider is already on, the settings check is skipped and success is reported
        // at once.
        if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            listener?.gpsStatus(true)

        }
        else {
            // The context must be an Activity. The cast throws otherwise, and the listeners are
            // tied to that activity's lifecycle.
            settingsClient.checkLocationSettings(locationSettingsRequest).addOnSuccessListener(
                context as Activity
            ) {
                listener?.gpsStatus(true)
            }.addOnFailureListener(
                context
            ) { e ->
                when ((e as ApiException).statusCode) {
                    CommonStatusCodes.RESOLUTION_REQUIRED ->                         // show dialog to use for enabling GPS rather than redirecting to settings
                        try {
                            // Show the dialog by calling startResolutionForResult(), and check the result in onActivityResult().
                            val rae = e as ResolvableApiException
                            // The result comes back to the activity's onActivityResult under
                            // request code 20000, not through the listener.
                            rae.startResolutionForResult(
                                context, Constants.REQUEST_GPS
                            )
                        } catch (sie: IntentSender.SendIntentException) {
                            // If the dialog cannot be launched, the failure is only logged and the
                            // listener is never called.
                            Log.i("ContentValues", "PendingIntent unable to execute request.")
                        }
                    // The settings cannot be changed from a dialog here, so the user only sees a
                    // toast.
                    LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE -> {
                        val errorMessage =
                            context.getString(R.string.location_services_are_required)
                        Utils.showToast(errorMessage)
                    }
                }
            }
        }
    }

    /**
     * Interface to check the status of GPS
     */
    interface OnGpsListener {
        /**
         * Receives true when GPS is enabled or the location settings are already satisfied. This
         * class never calls it with false.
         */
        fun gpsStatus(isGPSEnable: Boolean)
    }

    /**
     * Constructor and initialization of the object
     */
    init {
        // The request reflects OutdoorManager's location request as it stands when GpsUtils is
        // constructed.
        val builder = LocationSettingsRequest.Builder()
                .addLocationRequest(OutdoorManager.locationRequest)
        builder.setAlwaysShow(true)
        locationSettingsRequest = builder.build()
    }
}
