/*
 * Checks the app's sync against the test server: syncData fills the local zone and spot tables and
 * stores the sync time, while syncVisits registers a user, uploads visits and records the newest
 * upload time. Both calls finish in the background, so each test starts them and then polls the
 * LocalStorage value they rewrite through waitFor, which moves the device's time on between
 * checks. freshPhone empties the settings and the local tables before each test, so every count
 * below starts from zero.
 */
package com.brilebex

import android.content.ContentValues
import com.brilebex.httprequests.Requests
import com.brilebex.utils.Language
import com.brilebex.utils.LocalDB
import com.brilebex.utils.LocalStorage
import org.json.JSONArray
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.net.HttpURLConnection
import java.net.ServerSocket
import java.net.URL
import java.text.SimpleDateFormat
import java.util.Locale

/** Sync with the app's server (#6): the data sync, the visits upload and what both do when the server fails. */
@RunWith(RobolectricTestRunner::class)
class SyncTest {
  private val d = Device()
  /**
   * Fetched anew on each use; the !! turns a missing database into a NullPointerException at the
   * first call.
   */
  private val db: LocalDB get() = Requests.getLocalDB()!!

  /** Empty settings and an empty local copy of the server's data and visits. */
  @Before
  fun freshPhone() {
    Device.storedSettings.edit().clear().commit()
    // The localization keys checked below are a spot id, '#', and one of these two codes, so four
    // spots give eight.
    LocalStorage.userLanguagesListByOrder = arrayListOf(Language("en-US"), Language("es-ES"))
    db.deleteAllZones(); db.deleteAllZonesLocalization(); db.deleteAllSpots(); db.deleteAllSpotsLocalization()
    db.writableDatabase.delete("visits", null, null)
  }

  private fun waitFor(what: String, condition: () -> Boolean) {
    // The condition is checked before each step, so one that is already true returns at once; 60
    // steps of 200 ms allow 12 s of device time before the test fails.
    repeat(60) { if (condition()) return; d.passTime(200) }
    fail("timed out waiting for $what")
  }

  private fun zoneTitles() = db.getAllZonesNearby().map { it.zoneTitle }.toSet()
  private fun spotIds() = db.getAllSpots().values.map { it.spotObjectId }.toSet()
  private fun spotLocalizations() = db.getAllSpotsLocalizations().keys

  private fun sync(since: String?) {
    LocalStorage.lastSyncDate = since
    Requests.syncData()
    // Completion shows only as lastSyncDate differing from since, so a sync that leaves the date
    // unchanged times out here.
    waitFor("sync") { LocalStorage.lastSyncDate != since }
  }

  @Test
  fun syncFillsTheLocalCopyThenAsksOnlyForChangesSinceTheLastSync() {
    val started = System.currentTimeMillis()
    sync(null)
    assertEquals(setOf("City Library", "Biblioteca Municipal", "Harbor Museum", "Museo del Puerto"), zoneTitles())
    assertEquals(setOf("LBEnt7Qx1a", "LBRdg2Pz8c", "HMLob5Vn3d", "HMGal9Kt6e"), spotIds())
    assertEquals(8, spotLocalizations().size)
    assertEquals(100, Requests.getSyncingProgressPercent())
    val date = LocalStorage.lastSyncDate!!
    assertTrue(date, date.matches(Regex("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d GMT")))
    val at = SimpleDateFormat("yyyy-MM-dd HH:mm:ss zzz", Locale.US).parse(date)!!.time
    // The stored date keeps whole seconds only, so a sync in the same second as started can read
    // up to 999 ms earlier; hence the 1000 ms slack.
    assertTrue(date, at in started - 1000..System.currentTimeMillis())

    // Last synced on 1 May 2024: only the Harbor Museum (changed 15 June 2024) comes back.
    db.deleteAllZones(); db.deleteAllZonesLocalization(); db.deleteAllSpots(); db.deleteAllSpotsLocalization()
    sync("2024-05-01 00:00:00 GMT")
    assertEquals(setOf("Harbor Museum", "Museo del Puerto"), zoneTitles())
    assertEquals(setOf("HMLob5Vn3d", "HMGal9Kt6e"), spotIds())
    assertEquals(setOf("HMLob5Vn3d#en-US", "HMLob5Vn3d#es-ES", "HMGal9Kt6e#en-US", "HMGal9Kt6e#es-ES"), spotLocalizations())
  }

  @Test
  fun visitsSyncRegistersTheUserAndUploadsTheVisits() {
    Requests.syncVisits()
    waitFor("user") { LocalStorage.userObjectId != null }
    val user = LocalStorage.userObjectId!!
    db.addVisit("LBEnt7Qx1a")
    // An old visit the server does not have yet: sent, then pruned once the server has it.
    db.writableDatabase.insert("visits", null, ContentValues().apply {
      put("user_object_id", user); put("spot_object_id", "HMLob5Vn3d"); put("visit_time", "2024-01-02 10:00:00")
    })
    val sent = db.getAllLocalVisitsSinceLastInsertionTimeOnServer()
    assertEquals(2, sent.length())
    // visit_time strings in yyyy-MM-dd HH:mm:ss form sort as their times do, so the largest string
    // is the newest visit.
    val newest = (0 until 2).map { sent.getJSONObject(it).getString("visit_time") }.maxOrNull()!!

    Requests.syncVisits()
    waitFor("upload") { LocalStorage.lastUserVisitsRecordTimeOnServer == newest }
    val c = URL("http://127.0.0.1:${Device.server}/services/visits?user_object_id=$user").openConnection() as HttpURLConnection
    val kept = JSONArray(c.inputStream.bufferedReader().readText())
    assertEquals(setOf("LBEnt7Qx1a" to newest, "HMLob5Vn3d" to "2024-01-02 10:00:00"),
      (0 until kept.length()).map { kept.getJSONObject(it).let { v -> v.getString("spot_object_id") to v.getString("visit_time") } }.toSet())
    assertEquals(0, db.getAllLocalVisitsSinceLastInsertionTimeOnServer().length())
    // The recent visit stays for the duplicate check; the old one is gone.
    assertEquals(1, db.readableDatabase.rawQuery("SELECT * FROM visits", null).use { it.count })
  }

  @Test
  fun anUnreachableOrFailingServerChangesNothing() {
    LocalStorage.userObjectId = "u-offline"
    db.addVisit("LBEnt7Qx1a")
    val api = System.getProperty("brilebex.apiUrl")
    // Port 0 picks a free port and use closes the socket at once, so the first URL refuses
    // connections, while the second reaches the server's own host at /nowhere.
    val closed = ServerSocket(0).use { it.localPort }
    try {
      for (url in listOf("http://127.0.0.1:$closed", "$api/nowhere")) {
        System.setProperty("brilebex.apiUrl", url)
        Requests.syncData()
        Requests.syncVisits()
        // No state change marks the end here, so a fixed 2 s of device time passes before the
        // checks that nothing moved.
        d.passTime(2000)
        assertNull(url, LocalStorage.lastSyncDate)
        assertEquals(url, emptySet<String>(), spotIds() + zoneTitles())
        assertEquals(url, "1970-01-01 00:00:00", LocalStorage.lastUserVisitsRecordTimeOnServer)
        assertEquals(url, 1, db.getAllLocalVisitsSinceLastInsertionTimeOnServer().length())
      }
    } finally {
      // Restored in finally, so a failed assertion still leaves later tests pointed at the test
      // server.
      System.setProperty("brilebex.apiUrl", api)
    }
  }
}
