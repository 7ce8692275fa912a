package com.brilebex

import android.content.Intent
import android.widget.ListView
import android.widget.TextView
import androidx.lifecycle.MutableLiveData
import com.brilebex.httprequests.Requests
import com.brilebex.utils.DemoMode
import com.brilebex.utils.DistanceDialogUtils
import com.brilebex.utils.Language
import com.brilebex.utils.LocalDB
import com.brilebex.utils.LocalStorage
import com.brilebex.utils.LocationLiveData
import com.brilebex.view.NearbyLocationsActivity
import org.junit.Assert.fail
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Shared ground of the Nearby tests: a device near the stand-in data (Seattle waterfront) with Nearby's state reset. */
@RunWith(RobolectricTestRunner::class)
abstract class NearbyTest {
  /**
   * JUnit builds one test instance per test, so each test gets its own Device.
   */
  val d = Device()
  val db: LocalDB get() = LocalDB.getInstance(d.app)!!

  companion object {
    // 63 m from the stop Pike St & 1st Ave, 180 m from the Harbor Museum zone, 667 m from the City Library zone.
    const val LAT = 47.6085
    const val LON = -122.3410
  }

  @Before
  fun resetNearby() {
    // LocalStorage outlives a test in the JVM, so every setting Nearby reads is set back here.
    LocalStorage.currentLatitude = null
    LocalStorage.currentLongitude = null
    LocalStorage.radiusDistance = 1000
    LocalStorage.distanceUnits = LocalStorage.DistanceUnit.KILOMETERS.value
    LocalStorage.enableRhLocationsInNearby = true
    LocalStorage.enableStations = true
    LocalStorage.enableRecordings = true
    LocalStorage.selectedCategories = setOf("amenity", "shop")
    // Spanish first, so zone titles show in Spanish.
    LocalStorage.userLanguagesListByOrder = arrayListOf(Language("es-ES"), Language("en-US"))
    LocalStorage.stationInitialSyncing = false
    LocalStorage.osmInitialSyncing = false
    db.deleteAllOsm()
    db.deleteAllStation()
    db.getAllSavedRecordings().forEach { db.deleteRecording(it.id) }
    // A new LiveData and no delegate, so nothing left by an earlier test's dialog is notified.
    DistanceDialogUtils.distanceSettingsLiveData = MutableLiveData()
    DistanceDialogUtils.distanceSettingDelegate = null
    DemoMode.demoSpotObjectId = null
  }

  /** The device gets a fix through the app's location source, as the home screen listens to it. */
  fun locate(lat: Double = LAT, lon: Double = LON) {
    // The observer keeps the location source active; an unobserved LiveData passes no fix on.
    LocationLiveData(d.app).observeForever {}
    d.setLocation(lat, lon)
  }

  /** Fills zones and spots from the stand-in server with the app's own sync. */
  fun syncZones() {
    // Cleared so the wait below is met only by this sync.
    LocalStorage.lastSyncDate = null
    Requests.syncData()
    waitFor("sync") { LocalStorage.lastSyncDate != null }
  }

  fun openNearby(): NearbyLocationsActivity = d.launch(NearbyLocationsActivity::class.java) as NearbyLocationsActivity

  fun waitFor(what: String, condition: () -> Boolean) {
    // Up to 60 checks 200 ms apart, 12 s of device time in all.
    repeat(60) { if (condition()) return; d.passTime(200) }
    fail("timed out waiting for $what\n${d.screen()}")
  }

  /** The texts of the field in each row of the shown list, top to bottom; none while the list has no adapter. */
  fun rows(list: String, field: String): List<String> {
    val lv = d.views().firstOrNull { d.idName(it) == list } as ListView? ?: return emptyList()
    val adapter = lv.adapter ?: return emptyList()
    val id = d.app.resources.getIdentifier(field, "id", d.app.packageName)
    // Each row is built anew from the adapter, so rows scrolled out of view are read too.
    return (0 until adapter.count).map { adapter.getView(it, null, lv).findViewById<TextView>(id).text.toString() }
  }

  fun shown(id: String) = d.views().any { d.idName(it) == id }

  fun waitForRows(list: String, field: String, expected: List<String>) = waitFor("$expected in $list") { rows(list, field) == expected }

  /** Clicks the view without following what it starts, and returns the Intent it started. */
  fun startedBy(click: () -> Unit): Intent? { click(); return shadowOf(d.activity!!).peekNextStartedActivity() }
}
