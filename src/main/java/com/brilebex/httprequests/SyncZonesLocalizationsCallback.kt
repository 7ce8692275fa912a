/*
 * Handles the response to a zone-localization sync request. A non-empty body is parsed as a JSON
 * array, each object holding all five fields becomes a ZoneLocalization in the shared
 * Requests.zonesLocalizations list, and a sync task built from the request time is then started in
 * the background.
 */
package com.brilebex.httprequests

import android.util.Log
import com.brilebex.models.ZoneLocalization
import java.util.ArrayList
import java.util.Date
import org.jetbrains.anko.doAsync
import org.json.JSONArray
import org.json.JSONObject

class SyncZonesLocalizationsCallback(private val syncRequestTime: Date): RequestCallback {
    override fun finish(result: String?) {
        try {
            // A null body, an empty body and the literal text "null" are all treated as failure:
            // they are only logged, and the stored list is left as it was.
            if (result == null || result == "null" || result == "") {
                Log.d(Requests.TAG, "|FAIL   | syncZonesLocalizations")
            }
            else {
                // parse and extract zone localizations; a body that is not a JSON array throws
                // before the stored list is replaced
                val zonesLocalizationsArray: JSONArray = JSONArray(result)
                // The list is replaced before the loop, so an element that is not a JSON object
                // throws partway through, leaving only the entries added so far and never starting
                // the sync task.
                Requests.zonesLocalizations = ArrayList<ZoneLocalization>()
                for (index in 0 until zonesLocalizationsArray.length()) {
                    val zoneLocalizationData: JSONObject = zonesLocalizationsArray.getJSONObject(index)

                    val zoneLocalizationObjectId: String? = Requests.extractStringValue(zoneLocalizationData, "zone_localization_object_id")
                    val zoneObjectId: String? = Requests.extractStringValue(zoneLocalizationData, "zone_object_id")
                    val languageCode: String? = Requests.extractStringValue(zoneLocalizationData, "language_code")
                    val isNotificationsAllowed: Boolean? = Requests.extractBooleanValue(zoneLocalizationData, "zone_notifications_enabled")
                    val title: String? = Requests.extractStringValue(zoneLocalizationData, "zone_title")

                    // An entry is dropped without logging if any one of the five extracted values
                    // is null.
                    if (zoneLocalizationObjectId != null && zoneObjectId != null && languageCode != null && isNotificationsAllowed != null && title != null) {
                        val zoneLocalization = ZoneLocalization(
                            zoneLocalizationObjectId = zoneLocalizationObjectId,
                            zoneObjectId = zoneObjectId,
                            languageCode = languageCode,
                            zoneNotificationsEnabled = isNotificationsAllowed,
                            zoneTitle = title
                        )
                        Requests.zonesLocalizations.add(zoneLocalization)
                    }
                }

                // The task runs only after the list is fully rebuilt, so it sees every entry
                // parsed from this response.
                val syncLocalizationDataTask: Thread = object: Thread() {
                    override fun run() {
                        doAsync(task = zonesLocalizationsSyncTask(syncRequestTime = syncRequestTime))
                    }
                }
                syncLocalizationDataTask.start()
            }
        }
        catch (error: Exception) {
            // Every exception, parse errors included, is printed here and never rethrown to the
            // caller.
            error.printStackTrace()
        }
    }
}
