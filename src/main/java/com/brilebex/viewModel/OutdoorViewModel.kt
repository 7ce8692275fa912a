package com.brilebex.viewModel

import android.app.Application
import android.content.Context
import android.location.Address
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.brilebex.R
import com.brilebex.utils.LocalStorage
import com.brilebex.utils.LocationLiveData
import com.brilebex.utils.LocationManagerDelegate
import com.brilebex.utils.LocationModel
import com.brilebex.utils.ModeManager
import com.brilebex.utils.OutdoorManager
import com.brilebex.utils.Utils
import java.util.Locale

/**
 * Turns location updates into an address, stores the position and mode, and signals when the
 * nearby points need refreshing.
 */
class OutdoorViewModel(application: Application) : AndroidViewModel(application) {

    var outdoorAddress: String? = null
    val isDMVArea = MutableLiveData<Boolean>()

    // For checking if OSM has to be removed and refreshed or not
    // if the change in location is more than OSM radius then will get OSM from server again
    // but that should not happen if location data changed not much and < OSM radius
    val osmRefreshListenerDeleteAll = MutableLiveData<Boolean>()

    private var context: Context

    private val locationData: LiveData<LocationModel>
    private var outdoorManager: OutdoorManager

    init{
        context = application.applicationContext
        locationData = LocationLiveData.getInstance(context)
        outdoorManager = OutdoorManager.getInstance(context, object: LocationManagerDelegate {
            override fun locationManagerDidUpdateLocation(location: LocationModel) {
                updateLocationData(location)
            }
        })
    }

    private fun updateLocationData(location: LocationModel) {
        var address = Utils.getAddress(
            context, location.latitude,
            location.longitude
        )
        if (address != null) {
            var fullAddress = Utils.getDisplayAddress(address)
            // The position is stored and outdoor mode requested only when a non-empty display
            // address was found.
            if (fullAddress != null && fullAddress.isNotEmpty()){
                LocalStorage.currentLatitude = location.latitude.toString()
                LocalStorage.currentLongitude = location.longitude.toString()
                outdoorAddress = fullAddress

                // confirm location is fetched
                ModeManager.requestEnterSystemStatus(ModeManager.SystemStatus.OUTDOOR_MODE)
            }

            // Only check if user in outdoor mode and already received OSM data once
            if(ModeManager.getSystemStatus()==ModeManager.SystemStatus.OUTDOOR_MODE
                && LocalStorage.lastOsmLatitude!=null && LocalStorage.lastOsmLongitude!=null) {
                val distanceBetween = Utils.distanceBetween(
                    LocalStorage.lastOsmLatitude!!.toDouble(),
                    LocalStorage.lastOsmLongitude!!.toDouble(),
                    location.latitude,
                    location.longitude
                )
                // If user has moved out the current OSM circle then will get OSM data once again
                if(distanceBetween >  LocalStorage.osmRadius) {
                    osmRefreshListenerDeleteAll.postValue(true)
                }else if(distanceBetween > 50){
                    // If user has moved out from within 50 meters then recalculating distances of OSMs
                    osmRefreshListenerDeleteAll.postValue(false)
                }
            }

            val currentLanguage = address.countryCode
            // The country code is compared with a string resource; an address without one (e.g. at
            // sea) is outside the USA.
            if(currentLanguage?.uppercase() == context.getString(R.string.USA)){
                // The address is fetched again with US English when the first lookup used another
                // locale, before the DMV check is made on it.
                if(address.locale != Locale.US || address.locale.language != Locale.ENGLISH.language)
                    address = Utils.getAddress(
                        context, location.latitude,
                        location.longitude, Locale.US
                    )
                // A failed second lookup counts as outside the DMV area.
                var isDMV = address != null && Utils.getIsDMVArea(address)
                isDMVArea.postValue(isDMV)
            }else{
                isDMVArea.postValue(false)
            }
        }
    }
}
