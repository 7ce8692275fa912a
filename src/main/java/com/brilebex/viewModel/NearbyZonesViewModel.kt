/*
 * Loads nearby zones from the local database on a background thread, keeps one entry per zone in
 * the user's preferred language, and measures each zone's distance from the device's current
 * position. Zones within the configured radius are sorted and published through zonesLiveData.
 * Construction registers an empty data-sync delegate and then starts the first refresh. When a
 * storage flag is set, the sorted zones are also turned into PlaceNearby entries and posted to a
 * LiveData in the companion object, shared by every instance.
 */
package com.brilebex.viewModel

import android.app.Application
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.brilebex.interfaces.DataSyncDelegate
import com.brilebex.models.PlaceNearby
import com.brilebex.models.ZoneNearby
import com.brilebex.utils.LocalDB
import com.brilebex.utils.LocalStorage
import com.brilebex.view.MainActivity
import java.math.BigDecimal
import java.math.RoundingMode
import org.jetbrains.anko.doAsync

class NearbyZonesViewModel(application: Application): AndroidViewModel(application) {

    /**
     * The result of getInstance is force-unwrapped, so a null instance throws while the view model
     * is being created.
     */
    private val localDB: LocalDB = LocalDB.getInstance(application)!!
    var zonesLiveData: MutableLiveData<List<ZoneNearby>> =
            MutableLiveData<List<ZoneNearby>>()
    private var nearbyZones: List<PlaceNearby> = listOf()
    private var zones: List<ZoneNearby> = listOf()

    init {

        setDelegates()
        refreshZones()
    }

    /**
     * Walks the languages in priority order and takes the first titled entry for each
     * zoneObjectId. For example, with the order de then en, a zone titled in both keeps its de
     * entry. Entries in languages not on the list, or with a null or empty title, are dropped.
     */
    private fun languageFilteredZones(zones: List<ZoneNearby>): ArrayList<ZoneNearby> {
        val filteredZones = ArrayList<ZoneNearby>()

        for (language in LocalStorage.userLanguagesListByOrder) {
            for (singleZone in zones) {
                if(!filteredZones.any { it.zoneObjectId == singleZone.zoneObjectId }
                        && singleZone.zoneTitle != null
                        && singleZone.zoneTitle != ""
                        && singleZone.languageCode == language.code
                ) {
                    filteredZones.add(singleZone)
                }
            }

        }
        return filteredZones
    }
    fun zones(): List<ZoneNearby> {
        return this.zones
    }

    private fun setDelegates() {
        MainActivity.setDataSyncDelegate(object : DataSyncDelegate {
            override fun refreshZonesLocationsTableView() {
            }

            override fun updateLastDataSyncPreference() {
            }
        })
    }

    fun refreshZones() {

        doAsync {

            // refreshing nearby zones with distances
            if (LocalStorage.currentLatitude == null || LocalStorage.currentLongitude == null) {
                // Until both coordinates are known, the refresh is retried every 200 ms from the
                // main looper, with no limit on the number of retries.
                Handler(Looper.getMainLooper()).postDelayed({
                    refreshZones()
                }, 200)
                return@doAsync
            } // waiting for location updates

            // getting clients current latitude & longitude
            val coordinatesLatitude = LocalStorage.currentLatitude!!.toDouble()
            val coordinatesLongitude = LocalStorage.currentLongitude!!.toDouble()

            // Getting all zones
            val zones: ArrayList<ZoneNearby> =
                    ArrayList<ZoneNearby>()

            if (localDB.getAllZonesNearby().isNotEmpty()) {
                zones.addAll(
                        languageFilteredZones(localDB.getAllZonesNearby())
                )
            }

            // calculating distance
            val resultZones: ArrayList<ZoneNearby> = ArrayList<ZoneNearby>()
            for (singleZone in zones) {

            // Flat-earth approximation: a degree of latitude counts as 111.045 km, and longitude
            // degrees are scaled by the cosine of the zone's latitude, with /57.3 converting
            // degrees to radians. A zone 0.01° north on the same longitude comes out at about 1110
            // m.
            val latitudeKmSquared: Double =
                    Math.pow(111.045 * (singleZone.zoneGeoLocationLat!! - coordinatesLatitude),
                            2.0)
                    val kmDistance =

                    Math.sqrt(latitudeKmSquared + Math.pow(111.045 * (coordinatesLongitude - singleZone.zoneGeoLocationLon!!) * Math.cos(
                        singleZone.zoneGeoLocationLat!! / 57.3
                    ), 2.0))
                    val distance = kmDistance * 1000

                    // a radius of -1 means no distance limit
                    if (distance <=
                            LocalStorage.radiusDistance || LocalStorage.radiusDistance ==
                            -1
                    ) {
                        //  filter zones by max distance
                        singleZone.distance = BigDecimal.valueOf(distance).setScale(1,
                                RoundingMode.HALF_UP).toDouble()
                        resultZones.add(singleZone)
                    }
            }


            // Sorts by ZoneNearby's own Comparable ordering.
            resultZones.sort()

            this@NearbyZonesViewModel.zones = resultZones

            // postValue is used because this runs off the main thread.
            zonesLiveData.postValue(resultZones)

            if(LocalStorage.enableRhLocationsInNearby) {
                setupNearbyZoneMaps(resultZones)
            }
        }
    }

    /**
     * Every force-unwrapped field must be set, so a zone without an address throws here. Title and
     * distance are already ensured by the filtering and distance steps.
     */
    private fun setupNearbyZoneMaps(zones: ArrayList<ZoneNearby>) {
        val nearbyZones = mutableListOf<PlaceNearby>()
        for (singleZone in zones) {
            nearbyZones.add(
                    PlaceNearby(
                            singleZone.zoneTitle!!,
                            singleZone.zoneAddress!!,
                            "",
                            "",
                            singleZone.distance!!,
                            singleZone.zoneGeoLocationLat!!,
                            singleZone.zoneGeoLocationLon!!,
                            singleZone.languageCode!!
                    )
            )
        }
        this.nearbyZones = nearbyZones

        zonesNearbyLiveData.postValue(nearbyZones)
    }

    companion object {
        /**
         * Lives in the companion object, so every instance posts to the same stream.
         */
        var zonesNearbyLiveData: MutableLiveData<List<PlaceNearby>> =
                MutableLiveData<List<PlaceNearby>>()
    }
}
