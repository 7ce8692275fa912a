/*
 * Keeps app settings and state in the default SharedPreferences behind one process-wide object.
 * Each stored key is exposed as a property whose getter reads with a fallback default and whose
 * setter writes the value back. Scalar values map onto the matching preference type, while the
 * three list properties are turned into JSON strings with Gson and parsed again on every read.
 * Most setters use apply, which saves in the background; the list setters use commit, which writes
 * before returning. The object reads App.context when first touched, so that context must be set
 * before any property is used.
 */
package com.brilebex.utils

import android.content.Context
import android.content.SharedPreferences
import androidx.preference.PreferenceManager
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.brilebex.App

object LocalStorage {
    /**
     * Captured once, when the object is first initialized; if App.context is null at that moment,
     * the !! on the next line throws and the object cannot be initialized.
     */
    private val context = App.context
    private val mySharedPreferences = PreferenceManager.getDefaultSharedPreferences(context!!)

    /**
     * Each read parses a new list from the stored JSON, so adding to the returned list changes
     * nothing on disk; the whole list has to be assigned back to persist it. Gson builds an
     * ArrayList for a List type token, which is what the getter returns.
     */
    var userLanguagesListByOrder: ArrayList<Language>
        get() {
            val gson = Gson()
            val json = mySharedPreferences.getString("userLanguagesListByOrder", "")
            val type = object : TypeToken<List<Language?>?>() {}.type
            // A missing key reads as the empty default, which gives an empty list without any
            // parsing.
            return if (json != "") {
                gson.fromJson(json, type)
            } else {
                ArrayList(emptyList<Language>())
            }
        }
        set(value) {
            val editor = mySharedPreferences.edit()
            val gson = Gson()
            editor.putString("userLanguagesListByOrder", gson.toJson(value))
            // commit writes synchronously on the calling thread, so the list is saved by the time
            // the setter returns, unlike the apply calls in the scalar setters.
            editor.commit()
        }

    /**
     * Same JSON round trip as the language list, under its own key; reads and writes always
     * replace the whole stored array.
     */
    var uploadingRecordingArray: ArrayList<String?>
        get(){
            val gson = Gson()
            val json = mySharedPreferences.getString("uploadingRecordingArray", "")
            val type = object : TypeToken<List<String?>?>() {}.type
            return if (json != "") {
                gson.fromJson(json, type)
            } else {
                ArrayList(emptyList<String>())
            }
        }
        set(value) {
            val editor = mySharedPreferences.edit()
            val gson = Gson()
            editor.putString("uploadingRecordingArray", gson.toJson(value))
            editor.commit()
        }

    /**
     * Assigning null removes the key, so the getter then returns its null default again.
     */
    var editedRecordingName: String?
        get() = mySharedPreferences.getString("editedRecordingName",null)
        set(value) {
            mySharedPreferences.edit().putString("editedRecordingName", value).apply()
        }

    var downloadingRecordingArray: ArrayList<String>
        get(){
            val gson = Gson()
            val json = mySharedPreferences.getString("downloadingRecordingArray", "")
            val type = object : TypeToken<List<String?>?>() {}.type
            return if (json != "") {
                gson.fromJson(json, type)
            } else {
                ArrayList(emptyList<String>())
            }
        }
        set(value) {
            val editor = mySharedPreferences.edit()
            val gson = Gson()
            editor.putString("downloadingRecordingArray", gson.toJson(value))
            editor.commit()
        }

    /**
     * Reads false until true is stored.
     */
    var isFirstTimeUploadedToDrive: Boolean
        get() = mySharedPreferences.getBoolean("isFirstTimeUploadedToDrive",false)
        set(value) {
            mySharedPreferences.edit().putBoolean("isFirstTimeUploadedToDrive", value).apply()
        }

    /**
     * Defaults to true, so the flag reads as on until false is stored.
     */
    var autoSpeechOnEnterOrExitSpot: Boolean
        get() = mySharedPreferences.getBoolean("autoSpeechOnEnterOrExitSpot",true)
        set(value) {
            mySharedPreferences.edit().putBoolean("autoSpeechOnEnterOrExitSpot", value).apply()
        }

    var appTheme: String?
        get() = mySharedPreferences.getString("appTheme", "DefaultTheme")
        set(value) {
            mySharedPreferences.edit().putString("appTheme", value).apply()
        }

    /**
     * Defaults to 50; the setter stores any Int, with no clamping to a range.
     */
    var speechRate: Int
        get() = mySharedPreferences.getInt("speechRate", 50)
        set(value) {
            mySharedPreferences.edit().putInt("speechRate", value).apply()
        }

    /**
     * Defaults to 100 and, like speechRate, is stored unchecked.
     */
    var speechVolume: Int
        get() = mySharedPreferences.getInt("speechVolume", 100)
        set(value) {
            mySharedPreferences.edit().putInt("speechVolume", value).apply()
        }

    /**  Permissions: how many times the app has asked for each permission **/
    var locationPermissionsRequestsAmount: Int
        get() = mySharedPreferences.getInt("locationPermissionsRequestsAmount", 0)
        set(value) {
            // The count starts at 0 and changes only when a caller assigns a new total; nothing
            // here increments it.
            mySharedPreferences.edit().putInt("locationPermissionsRequestsAmount", value).apply()
        }

    var notificationsPermissionsRequestsAmount: Int
        get() = mySharedPreferences.getInt("notificationsPermissionsRequestsAmount", 0)
        set(value) {
            mySharedPreferences.edit().putInt("notificationsPermissionsRequestsAmount", value).apply()
        }

    /**
     * Stays false until set, and storing it does not reset the matching request counter.
     */
    var notificationsPermissionDismissed: Boolean
        get() = mySharedPreferences.getBoolean("notificationsPermissionDismissed", false)
        set(value) {
            mySharedPreferences.edit().putBoolean("notificationsPermissionDismissed", value).apply()
        }

    var bluetoothPermissionsRequestsAmount: Int
        get() = mySharedPreferences.getInt("bluetoothPermissionsRequestsAmount", 0)
        set(value) {
            mySharedPreferences.edit().putInt("bluetoothPermissionsRequestsAmount", value).apply()
        }

    var bluetoothPermissionDismissed: Boolean
        get() = mySharedPreferences.getBoolean("bluetoothPermissionDismissed", false)
        set(value) {
            mySharedPreferences.edit().putBoolean("bluetoothPermissionDismissed", value).apply()
        }
    /**  END Permissions **/

    /**OSM Location **/
    var currentLatitude: String?
        get() = mySharedPreferences.getString("currentLatitude", null)
        set(value) {
            // LocationLiveData writes this for every fix it receives, including fixes too
            // inaccurate to be published.
            mySharedPreferences.edit().putString("currentLatitude", value).apply()
        }

    var currentHeading: Float
        get() = mySharedPreferences.getFloat("currentHeading", 0.0f)
        set(value) {
            mySharedPreferences.edit().putFloat("currentHeading", value).apply()
        }

    var lastOsmLatitude: String?
        get() = mySharedPreferences.getString("lastOsmLatitude", null)
        set(value) {
            val editor = mySharedPreferences.edit()
            // The !! makes a null value throw a NullPointerException before anything is written,
            // unlike currentLatitude, where null removes the key.
            editor.putString("lastOsmLatitude", value!!).apply()
        }
    var lastOsmLongitude: String?
        get() = mySharedPreferences.getString("lastOsmLongitude", null)
        set(value) {
            val editor = mySharedPreferences.edit()
            editor.putString("lastOsmLongitude", value!!).apply()
        }

    var currentLongitude: String?
        get() = mySharedPreferences.getString("currentLongitude", null)
        set(value) {
            // Written together with currentLatitude by LocationLiveData, so both hold the same
            // latest fix.
            mySharedPreferences.edit().putString("currentLongitude", value).apply()
        }

    // radius in nearby around user
    var osmRadius: Int
        get() = mySharedPreferences.getInt("osmRadius", 10000)
        set(value) {
            mySharedPreferences.edit().putInt("osmRadius", value).apply()
        }
    // selected categories osm
    var selectedCategories: Set<String>?
        get() = mySharedPreferences.getStringSet("selectedCategories", setOf("leisure", "sport", "tourism", "amenity", "highway", "office", "public_transport", "emergency", "shop", "craft", "telecom", "historic", "natural", "military", "others"))
        set(value) {
            // When unset, the default holds all fifteen category names, so every category counts
            // as selected. A new set must be assigned to change the selection, since edits to the
            // set returned by getStringSet are not guaranteed to be saved.
            mySharedPreferences.edit().putStringSet("selectedCategories", value).apply()
        }
    /**  END OSM Location **/


    var isIndoorModeActivateAlertBlocked: Boolean
        get() {
            // The preference key differs from the property name; stored data is found by the key
            // string, so changing that string would lose saved choices.
            return mySharedPreferences.getBoolean("IndoorModeDontAskAgain", false)
        }
        set(isDontAskAgain) {
            mySharedPreferences.edit().putBoolean("IndoorModeDontAskAgain", isDontAskAgain)
                .apply()
        }

    var enableRhLocationsInNearby: Boolean
        get() = mySharedPreferences.getBoolean("enableRhLocationsInNearby",true)
        set(value) {
            mySharedPreferences.edit().putBoolean("enableRhLocationsInNearby", value).apply()
        }
    var enableStations: Boolean
        get() = mySharedPreferences.getBoolean("enableStations",true)
        set(value) {
            mySharedPreferences.edit().putBoolean("enableStations", value).apply()
        }
    var enableRecordings: Boolean
        get() = mySharedPreferences.getBoolean("enableRecordings",true)
        set(value) {
            mySharedPreferences.edit().putBoolean("enableRecordings", value).apply()
        }
    var newsNotifications: Boolean
        get() = mySharedPreferences.getBoolean("newsNotifications",true)
        set(value) {
            mySharedPreferences.edit().putBoolean("newsNotifications", value).apply()
        }
    /**
     * Separate from osmRadius, with its own default of 1000 against 10000 there.
     */
    var radiusDistance: Int
        get() = mySharedPreferences.getInt("radiusDistance", 1000)
        set(value) {
            mySharedPreferences.edit().putInt("radiusDistance", value).apply()
        }

    /**
     * When unset, this reads as an empty string rather than null, so callers have to check for
     * empty as well as null.
     */
    var googleDriveFolderId: String?
        get() = mySharedPreferences.getString("googleDriveFolderId", "")
        set(value) {
            mySharedPreferences.edit().putString("googleDriveFolderId", value).apply()
        }

    var appInBackgroundNotifications: Boolean
        get() = mySharedPreferences.getBoolean("appInBackgroundNotifications", true)
        set(value) {
            mySharedPreferences.edit().putBoolean("appInBackgroundNotifications", value).apply()
        }

    var lastSyncDate: String?
        get() = mySharedPreferences.getString("lastSyncDate", null)
        set(value) {
            mySharedPreferences.edit().putString("lastSyncDate", value).apply()
        }

    var lastSyncRequestDate: String?
        get() = mySharedPreferences.getString("lastSyncRequestDate", null)
        set(value) {
            mySharedPreferences.edit().putString("lastSyncRequestDate", value).apply()
        }

    var lastResetLocalDatabaseRequestDate: String?
        get() = mySharedPreferences.getString("lastResetLocalDatabaseRequestDate", null)
        set(value) {
            mySharedPreferences.edit().putString("lastResetLocalDatabaseRequestDate", value).apply()
        }

    /**
     * Each value string equals its constant name.
     */
    enum class DistanceUnit(var value: String) {
        KILOMETERS("KILOMETERS"),
        MILES("MILES")
    }

    /**
     * Stored as a plain string, not the enum; the default is the kilometers value, and the setter
     * accepts any string.
     */
    var distanceUnits: String?
        get() = mySharedPreferences.getString("distanceUnits", DistanceUnit.KILOMETERS.value)
        set(value) {
            mySharedPreferences.edit().putString("distanceUnits", value).apply()
        }

    /**
     * Defaults to 60; no unit or range is applied here.
     */
    var notifyMeInterval: Int
        get() = mySharedPreferences.getInt("notifyMeInterval", 60)
        set(value) {
            mySharedPreferences.edit().putInt("notifyMeInterval", value).apply()
        }

    /**
     * Assigning null removes the key, so lastSyncDate reads as null afterwards, the same as before
     * any sync date was stored.
     */
    fun initLastSyncDate() {
        lastSyncDate = null
    }

    var aroundMeNotify: Boolean
        get() = mySharedPreferences.getBoolean("aroundMeNotify", true)
        set(value) {
            mySharedPreferences.edit().putBoolean("aroundMeNotify", value).apply()
        }

    var outdoorModeSwitchStatus: Boolean
        get() = mySharedPreferences.getBoolean("outdoorModeSwitchStatus",true)
        set(value) {
            mySharedPreferences.edit().putBoolean("outdoorModeSwitchStatus", value).apply()
        }

    var indoorModeSwitchStatus: Boolean
        get() = mySharedPreferences.getBoolean("indoorModeSwitchStatus",true)
        set(value) {
            mySharedPreferences.edit().putBoolean("indoorModeSwitchStatus", value).apply()
        }

    var userObjectId: String?
        get() = mySharedPreferences.getString("userObjectId",null)
        set(value) {
            // Null until stored; assigning null removes the key again.
            mySharedPreferences.edit().putString("userObjectId", value).apply()
        }

    var termsVersion: String?
        get() = mySharedPreferences.getString("termsVersion",null)
        set(value) {
            mySharedPreferences.edit().putString("termsVersion", value).apply()
        }

    /**
     * This flag and onLanguageSelected both read false until set, so a fresh install sees both as
     * not done.
     */
    var onboardingPresented: Boolean
        get() = mySharedPreferences.getBoolean("onboardingPresented",false)
        set(onboardingPresented) {
            mySharedPreferences.edit().putBoolean("onboardingPresented", onboardingPresented).apply()
        }
    var onLanguageSelected: Boolean
        get() = mySharedPreferences.getBoolean("onLanguageSelected",false)
        set(onLanguageSelected) {
            mySharedPreferences.edit().putBoolean("onLanguageSelected", onLanguageSelected).apply()
        }

    /**
     * Storing null removes the key, so reads fall back to this fixed epoch timestamp string
     * instead of returning null.
     */
    var lastUserVisitsRecordTimeOnServer: String?
        get() = mySharedPreferences.getString("lastUserVisitsRecordTimeOnServer", "1970-01-01 00:00:00")
        set(lastUserVisitsRecordTimeOnServer) {
            mySharedPreferences.edit()
                .putString("lastUserVisitsRecordTimeOnServer", lastUserVisitsRecordTimeOnServer)
                .apply()
        }

    /**
     * LocationLiveData writes this only for fixes with accuracy below 400, so it holds the last
     * accepted fix's accuracy; it reads 0.0 until one arrives.
     */
    var accuracy: Float
        get() = mySharedPreferences.getFloat("accuracy", 0.0f)
        set(value) {
            mySharedPreferences.edit().putFloat("accuracy", value).apply()
        }

    var isBluetoothEnabled: Boolean
        get() = mySharedPreferences.getBoolean("isBluetoothEnabled", false)
        set(value) {
            mySharedPreferences.edit().putBoolean("isBluetoothEnabled", value).apply()
        }

    /**
     * Both initial syncing flags default to false and change only when a caller sets them.
     */
    var osmInitialSyncing: Boolean
        get() = mySharedPreferences.getBoolean("osmInitialSyncing",false)
        set(value) {
            mySharedPreferences.edit().putBoolean("osmInitialSyncing",value).apply()
        }

    var stationInitialSyncing: Boolean
        get() = mySharedPreferences.getBoolean("stationInitialSyncing",false)
        set(value) {
            mySharedPreferences.edit().putBoolean("stationInitialSyncing", value).apply()
        }

    var appVersion: String?
        get() = mySharedPreferences.getString("appVersion",null)
        set(value) {
            mySharedPreferences.edit().putString("appVersion", value).apply()
        }

    var unlockLocationExposedUser: Boolean
        get() = mySharedPreferences.getBoolean("unlockLocationExposedUser",false)
        set(unlockLocationExposedUser) {
            mySharedPreferences.edit().putBoolean("unlockLocationExposedUser", unlockLocationExposedUser).apply()
        }
}
