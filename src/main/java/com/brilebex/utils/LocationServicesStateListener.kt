/*
 * Turns each received broadcast into a callback: it asks the system LocationManager whether the
 * GPS provider is enabled and calls turnedOn or turnedOff.
 */
package com.brilebex.utils

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.location.LocationManager

class LocationServicesStateListener(private val stateChangedCallback: StateChangedCallback) : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {
        val locationManager = context!!.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        // The intent's contents are never read; only the GPS provider's current state picks the
        // callback.
        if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            stateChangedCallback.turnedOn()
        } else {
            stateChangedCallback.turnedOff()
        }
    }


    interface StateChangedCallback {
        fun turnedOn()
        fun turnedOff()
    }

}
