/*
 * Keeps a list of named OpenStreetMap nodes around the stored device position. On creation it
 * either re-measures nodes held in the local database or requests them from an Overpass server. A
 * server reply is parsed on a background thread into OsmPoi objects, which calculateOSMsDistance
 * trims to the radius and calculateAndPostNearbyOsms sorts, filters by category, posts to LiveData
 * and stores. LocalStorage.currentLatitude and currentLongitude must be set before distances are
 * computed; previousDate makes the public refresh calls return early within three seconds of the
 * last request.
 */
package com.brilebex.viewModel

import android.app.Application
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.android.volley.VolleyError
import com.brilebex.httprequests.volley.VolleyDataRequester
import com.brilebex.models.OsmPoi
import com.brilebex.models.PlaceNearby
import com.brilebex.utils.Constants
import com.brilebex.utils.Language
import com.brilebex.utils.LocalDB
import com.brilebex.utils.LocalStorage
import com.brilebex.utils.Utils
import org.jetbrains.anko.doAsync
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import java.nio.charset.Charset
import java.util.Date
import java.util.concurrent.TimeUnit

class OpenStreetMapViewModel(application: Application) : AndroidViewModel(application),
    VolleyDataRequester.StringResponseListener {

    companion object {
        /**
         * Lives in the companion, so every instance of this view model posts to the same
         * nearby-places LiveData.
         */
        var nearbyOSMsLiveData: MutableLiveData<List<PlaceNearby>> = MutableLiveData()
    }

    var OSMsLiveData: MutableLiveData<List<OsmPoi>> = MutableLiveData()
    private var nearbyOSMs: List<PlaceNearby> = emptyList()
    private val localDB: LocalDB
    private var previousDate: Date? = null

    init {
        // The not-null assertion throws during construction if LocalDB.getInstance returns null.
        localDB = LocalDB.getInstance(application)!!
        val osmPOI = getOsmPlaceNearby()
        // An empty local store triggers a server request; otherwise stored points are only
        // re-measured against the current position.
        if (osmPOI == null || osmPOI.isEmpty()) {
            getOsmFromServer()
        }else{
            refreshOsmForDistanceChange()
        }
    }

    private fun getOsmPlaceNearby(): List<OsmPoi> {
        return localDB.getAllOsmPoiNearby()
    }

    fun refreshOsmForDistanceChange(){
        doAsync {
            val arrayList: ArrayList<OsmPoi> = getOsmPlaceNearby() as ArrayList<OsmPoi>
            calculateAndPostNearbyOsms(calculateOSMsDistance(arrayList))
            // Cleared after the post so that later runs of calculateAndPostNearbyOsms may write to
            // the database again.
            LocalStorage.osmInitialSyncing=false
        }
    }

    fun  refreshOsmPoints(){
       if(previousDate != null) {
           val diff = (Date().time - previousDate!!.time)
           // Seconds are truncated, so any gap under 3000 ms is skipped: a gap of 2999 ms gives 2
           // and returns, while 3000 ms gives 3 and proceeds.
           if (TimeUnit.MILLISECONDS.toSeconds(diff) < 3) {
               return
           }
       }
        getOsmFromServer()
    }

    fun deleteAndRefreshOsmPoints() {
        if(previousDate != null) {
            val diff = (Date().time - previousDate!!.time)
            if (TimeUnit.MILLISECONDS.toSeconds(diff) < 3) {
                return
            }
        }
        // Emptying the table first means calculateAndPostNearbyOsms sees no stored points and
        // inserts every fetched point without an id check.
        localDB.deleteAllOsm()
        getOsmFromServer()
    }

    private fun categoryFilteredOsmPoints(osmPoints: List<OsmPoi> = getOsmPlaceNearby()): List<OsmPoi> {

        val filteredOSMPoints = ArrayList<OsmPoi>()
        // Each point is compared case-insensitively with the selected categories, and the break
        // adds it at most once; a null selectedCategories makes the assertion throw.
        osmPoints.forEach { osm ->
            for (name in LocalStorage.selectedCategories!!){
                if(name.equals(osm.osmCategory, ignoreCase = true)){
                    filteredOSMPoints.add(osm)
                    break
                }
            }
            // Post partial results after every 30 matches
            if(filteredOSMPoints.size>=30 && filteredOSMPoints.size%30 ==0) {
                // Each partial post hands over a copy, since this loop keeps adding to the list.
                OSMsLiveData.postValue(ArrayList(filteredOSMPoints))
            }
        }
        // The final post hands over the list itself, which is also returned to the caller.
        OSMsLiveData.postValue(filteredOSMPoints)
        return filteredOSMPoints
    }

    private fun getOsmFromServer() {
        doAsync {
            // Without a position, the fetch is retried every 200 ms through the main looper, and
            // each retry starts a new background task; previousDate stays unset until a position
            // exists.
            if (LocalStorage.currentLatitude == null || LocalStorage.currentLongitude == null){
                Handler(Looper.getMainLooper()).postDelayed({
                    getOsmFromServer()
                }, 200)
                return@doAsync
            }
            val latitude= LocalStorage.currentLatitude!!.toDouble()
            val longitude= LocalStorage.currentLongitude!!.toDouble()
            LocalStorage.lastOsmLatitude=LocalStorage.currentLatitude
            LocalStorage.lastOsmLongitude=LocalStorage.currentLongitude
            previousDate = Date()

            var value = LocalStorage.radiusDistance
            // A radius of -1, or one above kMaxDistanceForMassiveDataSources, is replaced by that
            // maximum, which matches the cap used in calculateOSMsDistance.
            if (value == -1 || value > Constants.kMaxDistanceForMassiveDataSources){
                value = Constants.kMaxDistanceForMassiveDataSources
            }
            // A JVM system property can replace the endpoint; otherwise the public Overpass
            // interpreter is used.
            val urlOSM =
                System.getProperty("brilebex.overpassUrl", "https://overpass-api.de/api/interpreter")
            // The Overpass XML script asks for nodes within value of the position that carry a
            // name tag, with the output printed as JSON.
            val postBody =
                "<osm-script output=\"json\"><query type=\"node\"><around lat=\"${latitude}\" lon=\"${longitude}\" radius=\"${value}\"/><has-kv k=\"name\"/>" +
                        "<filter><eval-greater><eval-prop-count type=\"tags\"/></eval-greater></filter></query><print/></osm-script>"
            VolleyDataRequester.withDefaultHttps(getApplication())
                .setMethod(VolleyDataRequester.Method.POST)
                .setUrl(urlOSM)
                .setBody(postBody)
                .setRequestCode(456)
                .setHeader("Content-Type", "application/x-www-form-urlencoded")
                .setHeader("Accept", "application/json;charset=utf-8")
                .setStringResponseListener(this@OpenStreetMapViewModel)
                .requestString()
        }
    }

    override fun onResponse(response: String?) {
        try {
            doAsync {

                // Re-decode the response text as UTF-8
                val stringData = String(response!!.toByteArray(charset("ISO-8859-1")), Charset.forName("UTF-8"))
                val responseObject = JSONObject(stringData)
                // The cast throws if the reply has an elements value that is not an array.
                val arrayElements = responseObject.get("elements")
                calculateOsmData(arrayElements as JSONArray)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onErrorResponse(error: VolleyError?, requestCode: Int) {
        println(error?.message)

    }

    @Throws(JSONException::class)
    internal fun calculateOsmData(osmElements: JSONArray) {
        // Each node becomes an OsmPoi only if its tags hold a name, and its category is the first
        // list entry whose lowercase form is a tag key. For example, if the list holds "Shop" and
        // the tags hold "shop", the category is "Shop". When no entry matches, the category is
        // "others".
        val categoryList = Utils.getCompleteCategoryList()

        val osmList: ArrayList<OsmPoi> = ArrayList()
        for (index in 0 until osmElements.length()) {
            val jsonObject: JSONObject = osmElements.getJSONObject(index)
            val osmItem = OsmPoi()

            osmItem.latitude = jsonObject.get("lat").toString()
            osmItem.longitude = jsonObject.get("lon").toString()
            osmItem.id = jsonObject.get("id").toString()
            // Casting the value of the "tags" key assumes every element carries a tags object.
            val tags = jsonObject.get("tags") as JSONObject
            if (tags.has("name")) {
                val name = tags.get("name") as String
                var addressStreet: String = ""
                var addressHouseNumber: String = ""
                var addressCity: String = ""

                if (tags.has("addr:street"))
                    addressStreet = tags.get("addr:street") as String
                if (tags.has("addr:housenumber"))
                    addressHouseNumber = tags.get("addr:housenumber") as String
                if (tags.has("addr:city"))
                    addressCity = tags.get("addr:city") as String
                var category=""
                for (categoryItem in categoryList) {
                    if (tags.has(categoryItem.toLowerCase())) {
                        category=categoryItem
                        break
                    }
                }
                if(category.isNullOrEmpty()){
                    category="others"
                }
                osmItem.osmCategory=category
                // Missing parts stay empty but keep their separators, so a node with only a city
                // of "Paris" gets the address "  Paris".
                val address =
                    addressStreet + " " + addressHouseNumber + " " + addressCity
                osmItem.name = name
                osmItem.address = address
                osmList.add(osmItem)

            }
        }
        val filteredOsms= calculateOSMsDistance(osmList)
        calculateAndPostNearbyOsms(filteredOsms)
        LocalStorage.osmInitialSyncing = false
    }

    // One run at a time, so each run reads what the one before it stored.
    @Synchronized
    private fun calculateAndPostNearbyOsms(osmSetList: ArrayList<OsmPoi>) {
        val nearbyOSMSet = ArrayList<PlaceNearby>()
        // Read before any insert in this run, so new ids are checked against the store as it was
        // on entry.
        val storedOsmPois = getOsmPlaceNearby()
        // Sorts in place by the natural ordering of OsmPoi before category filtering, so the
        // posted lists follow that order.
        osmSetList.sort()
        val filteredOsms = categoryFilteredOsmPoints(osmSetList)
        filteredOsms.forEach{ osm ->
            addPlaceNearby(osm, nearbyOSMSet)
        }
        nearbyOSMs = nearbyOSMSet
        nearbyOSMsLiveData.postValue(nearbyOSMs)
        OSMsLiveData.postValue(filteredOsms)

        // When the flag is already set, database writes are skipped for this run; the lists are
        // still posted.
        if (!LocalStorage.osmInitialSyncing) {
            LocalStorage.osmInitialSyncing = true
            // The whole distance-trimmed list is stored, not only the category-filtered one.
            osmSetList.forEach { osm ->
                if(storedOsmPois.isEmpty()) {
                    localDB.insertOsm(osm)
                }else{
                    checkAndUpdateOSMDatBase(osm, storedOsmPois)
                }
            }
            LocalStorage.osmInitialSyncing = false
        }
    }

    private fun calculateOSMsDistance(osmSetList: ArrayList<OsmPoi>): java.util.ArrayList<OsmPoi> {
        var currentLatitude= LocalStorage.currentLatitude!!.toDouble()
        var currentLongitude= LocalStorage.currentLongitude!!.toDouble()
        val osmsDistanceSet = java.util.ArrayList<OsmPoi>()
        // sortedDescending works on a copy, so the caller's list keeps its order while the
        // returned list is in descending order.
        osmSetList.sortedDescending().forEach { osmPoint ->
            val distance = Utils.distanceBetween(
                currentLatitude,
                currentLongitude,
                osmPoint.latitude.toDouble(),
                osmPoint.longitude.toDouble()
            )
            osmPoint.distance = distance
            var radius = Constants.kMaxDistanceForMassiveDataSources
            if (LocalStorage.radiusDistance != -1 && LocalStorage.radiusDistance <= radius){
                radius = LocalStorage.radiusDistance
            }
            // A point is kept only if its distance from the current position is within the
            // effective radius; its distance is recorded either way.
            if (distance <= radius) {
                osmsDistanceSet.add(osmPoint)
            }
        }
        return osmsDistanceSet
    }

    private fun checkAndUpdateOSMDatBase(osmPOI: OsmPoi, storedOsmPois: List<OsmPoi>) {
        var insert = true
        // return@forEach ends only the current lambda call, so the scan goes on to the end; the
        // outcome is the same because insert stays false once a matching id is found.
        storedOsmPois.forEach {
            if (it.id == osmPOI.id){
                insert = false
                return@forEach
            }
        }
        if (insert){
            localDB.insertOsm(osmPOI)
        }
    }

    private fun addPlaceNearby(osm: OsmPoi, set: MutableList<PlaceNearby>) {
        var name = osm.name
        var address = osm.address
        var distance = osm.distance
        var locationLatitude = osm.latitude.toDouble()
        var locationLongitude = osm.longitude.toDouble()
        var language = Language.convertSystemLanguageToAppLanguageCode()
        // The third and fourth arguments are passed as empty strings, and the language comes from
        // the system setting at the time each entry is built.
        var placeNearby = PlaceNearby(
            name,
            address,
            "",
            "",
            distance,
            locationLatitude,
            locationLongitude,
            language
        )
        set.add(placeNearby)
    }
}
