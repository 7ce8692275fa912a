/*
 * Loads transit stations, either from the local database or from a server response, and publishes
 * those within a distance limit as Station and PlaceNearby lists. A server fetch ends in
 * onResponse, which parses the JSON on a background thread in setUpStations. That step stores
 * stations whose ids are not yet in the database, then recomputes distances from the database
 * contents. calculateAndPostNearbyStations is the one place that filters, sorts and posts results,
 * and a global syncing flag in LocalStorage guards the database writes.
 */
package com.brilebex.viewModel

import android.app.Application
import android.content.Context
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.android.volley.VolleyError
import com.brilebex.models.PlaceNearby
import com.brilebex.models.Station
import com.brilebex.utils.Constants
import com.brilebex.utils.LocalDB
import com.brilebex.utils.LocalStorage
import com.brilebex.utils.Utils
import java.util.Date
import java.util.StringJoiner
import java.util.concurrent.TimeUnit
import org.jetbrains.anko.doAsync
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class StationsViewModel(application: Application) : AndroidViewModel(application){

    companion object {
        var nearbyStationsLiveData: MutableLiveData<List<PlaceNearby>> = MutableLiveData()
    }

    /**
     * When this is set to a time within the last 5 seconds, deleteAndRefreshStations returns
     * without doing anything.
     */
    var previousDate: Date? = null
    private val localDB: LocalDB = LocalDB.getInstance(application)!!
    var context: Context = application.applicationContext
    var stations:ArrayList<Station> = ArrayList()
    var nearbyStations:ArrayList<PlaceNearby> = ArrayList()
    var stationsLiveData: MutableLiveData<List<Station>> = MutableLiveData()

    /**
     * An empty database triggers a server fetch; otherwise the stored stations are filtered and
     * posted without any network access.
     */
    init {
        if(getDbSavedStations().isEmpty()){
            getStationsFromServer()
        }else{
            calculateAndPostNearbyStations()
        }
    }

    private fun getDbSavedStations(): List<Station>{
        return localDB.getAllStationsNearby()
    }

    fun refreshStation(){
        deleteAndRefreshStations()
    }

    /**
     * Method to refresh all stations data
     *
     */
    fun deleteAndRefreshStations(){
        if(previousDate != null){
            val difference = Date().time - previousDate!!.time
            val seconds = TimeUnit.MILLISECONDS.toSeconds(difference)
            if(seconds < 5){
                return
            }
        }
        // Clearing the table first means checkAndPersistStationToDB later sees an empty database
        // and inserts every parsed station.
        if(!getDbSavedStations().isEmpty()){
            localDB.deleteAllStation()
        }
        getStationsFromServer()
    }

    /**
     *  Method to send request to the server and get data
     *
     */
    fun getStationsFromServer(){
        // The task comes from getStationsFromServerTask and runs on an Anko background thread.
        doAsync(task = getStationsFromServerTask(this))
    }

    /**
     *  On response from server
     *  Setup station data if data is available
     *
     */
    fun onResponse(response: JSONObject?){
        System.out.print(response)
        try {
            doAsync {
                // Expects a body of the form {"data": {"list": [...]}}; parsing and storing both
                // happen on the background thread.
                val dataObject = response?.get("data") as JSONObject
                setUpStations(dataObject.get("list") as JSONArray)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun onErrorResponse(error: VolleyError?){
        System.out.print(error)
    }

    /**
     *  On response from server, setup station data for storing
     *
     */
    @Throws(JSONException::class)
    fun setUpStations(stationList: JSONArray) {
        val dbStationsArrayList : ArrayList<Station> = ArrayList()
        // Each element must carry string id, code and name fields plus lat, lon, routeIds and
        // routeShortNames; a non-string value in a cast field makes the cast throw.
        for (n in 0 until stationList.length()) {
            val stationJson: JSONObject = stationList.getJSONObject(n)
            val station = Station();
            station.id = stationJson.get("id") as String
            station.code = stationJson.get("code") as String
            station.name = stationJson.get("name") as String
            station.latitude = stationJson.get("lat").toString()
            station.longitude = stationJson.get("lon").toString()

            val jsonRouteIdArray: JSONArray = stationJson.get("routeIds") as JSONArray
            val jsonRouteShortNameArray: JSONArray = stationJson.get("routeShortNames") as JSONArray

            val routeIds = ArrayList<String>()
            // Duplicates are dropped while first-seen order is kept, so ["12", "12", "7"] is
            // stored as "12, 7".
            for (k in 0 until jsonRouteIdArray.length()) {
                if (!routeIds.contains(jsonRouteIdArray.get(k) as String)) {
                    routeIds.add(jsonRouteIdArray.get(k) as String)
                }
            }
            station.routeIds = convertArrayToString(routeIds)

            val routeShortNames = ArrayList<String>()
            for (k in 0 until jsonRouteShortNameArray.length()) {
                // JSON null entries print as "null" and are skipped before the same duplicate
                // check.
                if (jsonRouteShortNameArray.get(k).toString() != "null") {
                    if (!routeShortNames.contains(jsonRouteShortNameArray.get(k) as String)) {
                        routeShortNames.add(jsonRouteShortNameArray.get(k) as String)
                    }
                }
            }
            try{
                station.routeShortNames = convertArrayToString(routeShortNames)
                dbStationsArrayList.add(station)
            }catch (ex: Exception){
                ex.printStackTrace()
            }
        }
        // Persisting must finish before distances are computed, because that step reads stations
        // back from the database rather than using dbStationsArrayList.
        checkAndPersistStationToDB(dbStationsArrayList)
        calculateAndPostNearbyStations()
    }

    /**
     *  Store the stations that are not yet saved in the database
     *
     */
    @Synchronized
    private fun checkAndPersistStationToDB(stations: ArrayList<Station> = this.stations) {
        // The flag stops a second overlapping sync from inserting the same stations twice, and is
        // cleared even if an insert throws.
        if(!LocalStorage.stationInitialSyncing){
            // The method is synchronized on this instance, but the LocalStorage flag is global;
            // while the flag is set, the whole batch is skipped, not queued.
            val saveStations = getDbSavedStations()
            LocalStorage.stationInitialSyncing = true
            try {
                for(station in stations){
                    // On an empty table every station is inserted directly; otherwise each one is
                    // matched by id against the snapshot taken above.
                    if(saveStations.isEmpty()){
                        localDB.insertStation(station)
                    }else{
                        checkAndUpdateStationDatBase(station, saveStations)
                    }
                }
            } finally {
                LocalStorage.stationInitialSyncing = false
            }
        }
    }

    /**
     *  Method to check the already saved stations against station data from server
     *  Insert the station if it is not saved yet
     *
     *@param station station object
     * @param stations saved stations from databse
     */
    private fun checkAndUpdateStationDatBase(station: Station, stations: List<Station>) {
        var isTheStationAvailable: Boolean = false
        // A linear search by id, so a batch costs stations times saved rows comparisons; a
        // matching station is left as stored, not updated.
        for (st in stations) {
            if (station.id == st.id) {
                isTheStationAvailable = true
                break
            }
        }

        if (!isTheStationAvailable) {
            localDB.insertStation(station)
        }
    }

    /**
     *  Calcualte distance of each station from current location
     *
     */
    private fun calculateStationDistance(stations: ArrayList<Station>) : ArrayList<Station>{
        // Both current coordinates must already be set, since the !! throws otherwise.
        val lat = LocalStorage.currentLatitude!!.toDouble()
        val lng = LocalStorage.currentLongitude!!.toDouble()
        var updatedStations = ArrayList<Station>()

        for(station in stations) {
            val km : Double = Utils.distanceBetween(lat,
                lng,
                station.latitude.toDouble(),
                station.longitude.toDouble())
            station.distance = km
            // The limit is the user radius capped at kMaxDistanceForMassiveDataSources, and a
            // radius of -1 uses the cap itself; every station gets its distance set before this
            // check.
            if (km > (if(LocalStorage.radiusDistance != -1 && LocalStorage.radiusDistance <= Constants.kMaxDistanceForMassiveDataSources) LocalStorage.radiusDistance else Constants.kMaxDistanceForMassiveDataSources)) {
                continue
            }
            updatedStations.add(station)
        }
        return updatedStations
    }

    private fun calculateAndPostNearbyStations() {
        doAsync {
            // The cast assumes LocalDB returns an ArrayList.
            val updatedStations = calculateStationDistance(localDB.getAllStationsNearby() as ArrayList<Station>)
            val nearbyStationList = ArrayList<PlaceNearby>()
            for (station in updatedStations) {
                addPlaceNearby(station, nearbyStationList)
            }
            // stations and updatedStations are the same list object, so the sort on the next line
            // also orders the field.
            stations = updatedStations
            updatedStations.sort()
            nearbyStations = nearbyStationList
            nearbyStations.sort()

            // Both lists are sorted by the natural ordering of their element types before posting.
            nearbyStationsLiveData.postValue(nearbyStations)
            stationsLiveData.postValue(updatedStations)
        }
    }

    /**
     *  Private method to convert array to string
     *
     */
    private fun convertArrayToString(array: ArrayList<String>): String {
        // Joins with ", ", so an empty list yields an empty string.
        val str = StringJoiner(", ")
        for (s in array) {
            str.add(s)
        }
        return str.toString()
    }

    /**
     *  Covert station to placenearby station
     *
     */
    private fun addPlaceNearby(station: Station, list: MutableList<PlaceNearby>) {
        // Unlike recordings, station entries always use the fixed "en-US" code rather than the
        // system language.
        list.add(
            PlaceNearby(
                station.name,
                station.address,
                "",
                "",
                station.distance,
                station.latitude.toDouble(),
                station.longitude.toDouble(),
                "en-US"
            )
        )
    }

}
