/*
 * Covers the Open Street Map and Recordings tabs of the Nearby screen. Map points come from the
 * query the app makes at the fix and are stored in the local DB. They are then filtered by the
 * categories in LocalStorage, and the category and navigation dialogs are driven through their
 * buttons. Recordings are inserted straight into the DB with save and are listed only when within
 * the radius, which is 1000 m after NearbyTest's reset.
 */
package com.brilebex

import android.app.AlertDialog
import android.content.Intent
import android.content.pm.PackageInfo
import com.brilebex.models.Recording
import com.brilebex.utils.LocalStorage
import com.brilebex.view.RecordingsFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

class NearbyPlacesTest : NearbyTest() {
  /**
   * The three named points in range for the reset categories, amenity and shop, in the order the
   * tab lists them.
   */
  private val amenitiesAndShops = listOf("Café Lumen", "Harbor Books", "Fire Station 2")

  @Test
  fun osmTabListsTheNamedPointsOfTheChosenCategoriesInRange() {
    locate()
    openNearby()
    d.tap("Open Street Map")
    waitForRows("locationsList", "tvTitle", amenitiesAndShops)
    assertEquals("Pike St 1501 Seattle", rows("locationsList", "tvAddress")[0])
    // Every named point in range is kept, whatever its category; the query was made here.
    waitFor("stored points") { db.getAllOsmPoiNearby().map { it.id }.toSet() == setOf("1001", "1002", "1003", "1004", "1005") }
    // The fix's latitude, LAT, is kept as text as the position of the last map query.
    assertEquals("47.6085", LocalStorage.lastOsmLatitude)
  }

  @Test
  fun theCategoryDialogAddsACategoryToTheList() {
    // No stored point has this category, so the tab is empty while all five points are still
    // stored. Adding Tourism in the dialog stores both categories and lists the single tourism
    // point.
    LocalStorage.selectedCategories = setOf("military")
    locate()
    openNearby()
    d.tap("Open Street Map")
    waitFor("empty state and stored points") { shown("rlNoData") && db.getAllOsmPoiNearby().size == 5 }
    d.tap("tvAddCategories")
    d.tap("Tourism")
    d.tap("tvDialogSubmit")
    assertEquals(setOf("military", "tourism"), LocalStorage.selectedCategories)
    waitForRows("locationsList", "tvTitle", listOf("Pier Aquarium"))
  }

  @Test
  fun navigationOffersOnlyTheInstalledApps() {
    locate()
    openNearby()
    d.tap("Open Street Map")
    waitForRows("locationsList", "tvTitle", amenitiesAndShops)
    d.tap("Café Lumen")
    d.dialogButton("positive")
    // With no navigation app installed, the chooser offers no entry.
    assertEquals(0, (ShadowDialog.getLatestDialog() as AlertDialog).listView.adapter.count)
    d.dialogButton("negative")
    // Installing the two packages by name makes both appear in the chooser, listed by their
    // display names.
    listOf("com.google.android.apps.maps", "com.ubercab").forEach { shadowOf(d.app.packageManager).installPackage(PackageInfo().apply { packageName = it }) }
    d.tap("Café Lumen")
    d.dialogButton("positive")
    val list = (ShadowDialog.getLatestDialog() as AlertDialog).listView
    assertEquals(listOf("Google maps", "Uber"), (0 until list.adapter.count).map { list.adapter.getItem(it) })
    val go = startedBy { list.performItemClick(null, 0, 0) }!!
    assertEquals(Intent.ACTION_VIEW, go.action)
    // Choosing the first entry starts a view intent whose destination is the tapped point's
    // latitude and longitude.
    assertEquals("http://maps.google.com/maps?daddr=47.6095,-122.341", go.dataString)
  }

  /**
   * Uses the same string as id and name, and stores the coordinates as text, which is how the
   * Recording fields take them.
   */
  private fun save(name: String, lat: Double, lon: Double) =
    db.insertRecording(Recording().apply { id = name; this.name = name; address = "Seattle"; latitude = "$lat"; longitude = "$lon"; date = "2024/05/01" })

  @Test
  fun recordingsTabListsTheSavedRecordingsInRangeAndSearchesTheirNames() {
    save("Pier walk", 47.6080, -122.3420)
    save("Market sounds", 47.6095, -122.3410)
    // This one is about 0.0975 degrees of latitude north of the fix, roughly 10.8 km, so it lies
    // outside the 1000 m radius; the first two lie inside it.
    save("Northgate notes", 47.7060, -122.3255)
    locate()
    val nearby = openNearby()
    d.tap("Recordings")
    waitForRows("lvRecordingList", "tvTitle", listOf("Pier walk", "Market sounds"))
    d.type("etSearch", "market")
    assertEquals(listOf("Market sounds"), rows("lvRecordingList", "tvTitle"))
    // A search pushed in by the host is kept for the next recordings.
    nearby.supportFragmentManager.fragments.filterIsInstance<RecordingsFragment>().single().search("pier")
    // Reloading the recordings and letting a second pass shows the next list already filtered by
    // the pushed search.
    nearby.recordingsViewModel!!.refreshRecordings()
    d.passTime(1000)
    assertEquals(listOf("Pier walk"), rows("lvRecordingList", "tvTitle"))
  }

  @Test
  fun withRecordingsOnlyOutOfRangeTheEmptyStateOffersALargerRadius() {
    save("Northgate notes", 47.7060, -122.3255)
    locate()
    openNearby()
    d.tap("Recordings")
    waitFor("empty state") { shown("rlNoData") }
    assertFalse(shown("progressBar"))
    d.find("No recordings nearby")
    d.tap("tvIncreaseDistance")
    // No limit is stored as -1, and with it the far recording is listed.
    d.tap("rel_nolimit")
    assertEquals(-1, LocalStorage.radiusDistance)
    waitForRows("lvRecordingList", "tvTitle", listOf("Northgate notes"))
  }
}
