package com.brilebex.httprequests

import android.util.Log
import com.brilebex.App
import com.brilebex.models.GooglePlayVersion
import com.brilebex.models.Spot
import com.brilebex.models.SpotLocalization
import com.brilebex.models.Zone
import com.brilebex.models.ZoneLocalization
import com.brilebex.utils.Constants
import com.brilebex.utils.LocalDB
import com.brilebex.utils.LocalStorage
import com.brilebex.utils.SyncOperations
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.HashMap
import java.util.Locale
import java.util.TimeZone
import org.jetbrains.anko.AnkoAsyncContext
import org.jetbrains.anko.doAsync
import org.json.JSONArray
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Every call to the app's server. A data sync runs zones, spots, spot localizations and then zone
 * localizations in turn on a background thread, each adding 25 to syncingProgressPercent; only
 * when all four are written does lastSyncDate become the time the sync was requested, which the
 * next sync sends as the date since when records changed.
 */
object Requests {

    val TAG: String = Requests::class.java.name

    val domainUrl: String
        get() = Constants.kRhApi

    /**
     * Read as a property by SyncOperations and through getSyncingProgressPercent() by the
     * settings screen.
     */
    @Volatile
    @get:JvmName("syncingProgressPercentValue")
    var syncingProgressPercent = 0
    fun getSyncingProgressPercent(): Int = syncingProgressPercent

    private var syncRequestTime = Date()
    fun getSyncRequestTime(): Date = syncRequestTime

    /**
     * zonesLocalizationsSyncTask writes this list in the last sync step.
     */
    var zonesLocalizations: MutableList<ZoneLocalization> = ArrayList()

    interface OnGetGooglePlayVersionListener {
        fun onGetVersionSuccess(versionNumber: String)
        fun onGetVersionFailure(message: String)
    }

    /**
     * Throws when App.context is not set yet. A null LocalDB is passed on to the caller.
     */
    fun getLocalDB(): LocalDB? = LocalDB.getInstance(App.context!!)

    fun getPlayStoreVersionNumber(listener: OnGetGooglePlayVersionListener) {
        ApiClient.service.getPlayStoreVersionNumber().enqueue(object : Callback<GooglePlayVersion> {
            override fun onResponse(call: Call<GooglePlayVersion>, response: Response<GooglePlayVersion>) {
                val versionNumber = response.body()?.value
                if (versionNumber != null) listener.onGetVersionSuccess(versionNumber)
                else listener.onGetVersionFailure("|FAIL   | getPlayStoreVersionNumber: HTTP " + response.code())
            }

            override fun onFailure(call: Call<GooglePlayVersion>, t: Throwable) {
                listener.onGetVersionFailure("|FAIL   | getPlayStoreVersionNumber: " + t.message)
            }
        })
    }

    fun syncData() {
        syncRequestTime = Date()
        // Kept as a local copy, so a later syncData call that replaces syncRequestTime does not
        // change the date this sync stores.
        val requestTime = syncRequestTime
        // Reset before the background work starts, so readers at once see 0 rather than the
        // previous sync's total.
        syncingProgressPercent = 0
        doAsync {
            val api = ApiClient.service
            val body = JsonObject()
            // All four requests share this body. A null lastSyncDate is sent as a JSON null.
            body.addProperty("last_sync_date", LocalStorage.lastSyncDate)

            // Any failed step ends the sync without touching lastSyncDate, so the next sync asks
            // again from the same date.
            val zones = jsonArrayOf(api.syncZones(headers(), body), "syncZones") ?: return@doAsync
            // Records without an object id are dropped; they do not fail the step.
            if (!SyncOperations.syncZones(objects(zones).mapNotNull { zoneOf(it) })) return@doAsync

            val spots = jsonArrayOf(api.syncSpots(headers(), body), "syncSpots") ?: return@doAsync
            if (!SyncOperations.syncSpots(objects(spots).mapNotNull { spotOf(it) })) return@doAsync

            val spotsLocalizations = jsonArrayOf(api.syncSpotsLocalizations(headers(), body), "syncSpotsLocalizations") ?: return@doAsync
            if (!SyncOperations.syncSpotsLocalizations(objects(spotsLocalizations).mapNotNull { spotLocalizationOf(it) })) return@doAsync

            // Unlike the steps above, the raw response text is handed on, and it is null when the
            // request failed.
            SyncZonesLocalizationsCallback(requestTime).finish(resultOf(api.syncZonesLocalizations(headers(), body), "syncZonesLocalizations"))
        }
    }

    /**
     * Registers the user first if there is no userObjectId yet (no visit is recorded without
     * one), then sends the visits newer than the server's last one, stores the server's last visit
     * time and prunes the local visits the server has.
     */
    fun syncVisits() {
        doAsync {
            val api = ApiClient.service
            // Registration happens once; later calls reuse the stored id.
            if (LocalStorage.userObjectId == null) {
                val user = JsonObject()
                user.addProperty("app_version", LocalStorage.appVersion)
                val result = resultOf(api.setUser(headers(), user), "setUser") ?: return@doAsync
                // A response without user_object_id stops here, and the next call tries to
                // register again.
                LocalStorage.userObjectId = extractStringValue(JSONObject(result), "user_object_id") ?: return@doAsync
            }
            // Throws when getLocalDB gives null, which ends this background block.
            val localDB = getLocalDB()!!
            val body = JsonObject()
            body.addProperty("user_object_id", LocalStorage.userObjectId)
            // The local visits' JSON text is parsed again into a Gson array for the body.
            body.add("visits", Gson().fromJson(localDB.getAllLocalVisitsSinceLastInsertionTimeOnServer().toString(), JsonArray::class.java))
            val result = resultOf(api.addVisits(headers(), body), "addVisits") ?: return@doAsync
            // A missing last_visit_time leaves the stored time unchanged. Pruning still runs once
            // addVisits returned a non-empty body.
            extractStringValue(JSONObject(result), "last_visit_time")?.let { LocalStorage.lastUserVisitsRecordTimeOnServer = it }
            localDB.deleteIrrelevantLocalVisitsRecords()
        }
    }

    fun setMaxRssi(spot: Spot) {
        val body = JsonObject()
        body.addProperty("spot_object_id", spot.spotObjectId)
        // A null maxRssi is sent as a JSON null.
        body.addProperty("max_rssi", spot.maxRssi)
        ApiClient.service.setSpotMaxRssi(headers(), body).enqueue(object : Callback<String> {
            override fun onResponse(call: Call<String>, response: Response<String>) {
                // The outcome is only logged; nothing retries.
                Log.d(TAG, (if (response.isSuccessful) "|SUCCESS| " else "|FAIL   | ") + "setMaxRssi")
            }

            override fun onFailure(call: Call<String>, t: Throwable) {
                Log.d(TAG, "|FAIL   | setMaxRssi: " + t.message)
            }
        })
    }

    /**
     * The text of a key's value ("null" for a JSON null), or null when the key is absent.
     */
    fun extractStringValue(jsonObject: JSONObject, key: String): String? =
        if (jsonObject.has(key)) jsonObject.getString(key) else null

    /**
     * getBoolean also accepts the strings "true" and "false", and throws JSONException for any
     * other value, including a JSON null.
     */
    fun extractBooleanValue(jsonObject: JSONObject, key: String): Boolean? =
        if (jsonObject.has(key)) jsonObject.getBoolean(key) else null

    /**
     * A new map on each call, holding only Content-Type.
     */
    private fun headers(): HashMap<String, Any> = hashMapOf("Content-Type" to "application/json")

    /**
     * The response text, or null when the request failed or the body is "null" or empty.
     */
    private fun resultOf(call: Call<String>, name: String): String? {
        // execute blocks, so every caller runs inside doAsync. A non-2xx status gives a null body
        // and counts as a failure. Only IOException is caught.
        val result = try { call.execute().body() } catch (e: IOException) { null }
        if (result == null || result == "null" || result == "") {
            Log.d(TAG, "|FAIL   | $name")
            return null
        }
        return result
    }

    private fun jsonArrayOf(call: Call<String>, name: String): JSONArray? {
        val result = resultOf(call, name) ?: return null
        Log.d(TAG, "|SUCCESS| $name")
        // Throws JSONException when the text is not an array, which ends the sync before
        // lastSyncDate changes.
        return JSONArray(result)
    }

    /**
     * getJSONObject throws when an element is not an object.
     */
    private fun objects(array: JSONArray): List<JSONObject> = List(array.length()) { array.getJSONObject(it) }

    private fun zoneOf(o: JSONObject): Zone? {
        val zoneObjectId = extractStringValue(o, "zone_object_id") ?: return null
        return Zone(zoneObjectId, extractStringValue(o, "zone_address"), extractStringValue(o, "zone_geo_location"))
    }

    private fun spotOf(o: JSONObject): Spot? {
        val spotObjectId = extractStringValue(o, "spot_object_id") ?: return null
        // Numbers are read as text. toIntOrNull gives -70 for "-70", and null for "-70.5" or
        // "null".
        return Spot(spotObjectId, extractBooleanValue(o, "spot_enabled"), extractStringValue(o, "uuid"),
            extractStringValue(o, "major")?.toIntOrNull(), extractStringValue(o, "minor")?.toIntOrNull(),
            extractStringValue(o, "max_rssi")?.toIntOrNull(), extractStringValue(o, "plan_expire"),
            extractStringValue(o, "zone_object_id"))
    }

    private fun spotLocalizationOf(o: JSONObject): SpotLocalization? {
        val spotLocalizationObjectId = extractStringValue(o, "spot_localization_object_id") ?: return null
        // direction_n_title, direction_n_desc, direction_ne_title, ... clockwise from N
        val d = listOf("n", "ne", "e", "se", "s", "sw", "w", "nw").flatMap {
            listOf(extractStringValue(o, "direction_${it}_title"), extractStringValue(o, "direction_${it}_desc"))
        }
        // d holds each direction's title and then its desc, so d[0] and d[1] are N and d[14] and
        // d[15] are NW. The constructor expects that order.
        return SpotLocalization(spotLocalizationObjectId, extractStringValue(o, "spot_object_id"),
            extractStringValue(o, "language_code"), extractBooleanValue(o, "current_location_enabled"),
            extractStringValue(o, "spot_title"), extractStringValue(o, "spot_desc"),
            extractStringValue(o, "local_assistant_phone"), extractStringValue(o, "link"),
            extractBooleanValue(o, "orientation_360_enabled"),
            d[0], d[1], d[2], d[3], d[4], d[5], d[6], d[7], d[8], d[9], d[10], d[11], d[12], d[13], d[14], d[15])
    }
}

/**
 * The last step of a data sync: writes the parsed zone localizations and, if that succeeded,
 * stores the sync's request time as lastSyncDate (GMT "yyyy-MM-dd HH:mm:ss zzz", the format the
 * settings screen parses). MainActivity's timer passes the new state on to the DataSyncDelegate.
 */
fun zonesLocalizationsSyncTask(syncRequestTime: Date): AnkoAsyncContext<Any>.() -> Unit = {
    if (SyncOperations.syncZonesLocalizations(Requests.zonesLocalizations)) {
        // Locale.US keeps the digits and zone text the same on every device. A sync requested at
        // 14:05:09 UTC is stored as "yyyy-MM-dd 14:05:09 GMT".
        val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss zzz", Locale.US)
        dateFormat.timeZone = TimeZone.getTimeZone("GMT")
        // Reached only when the write succeeded, so a failed last step keeps the old date and the
        // next sync requests the same range again.
        LocalStorage.lastSyncDate = dateFormat.format(syncRequestTime)
    }
}
