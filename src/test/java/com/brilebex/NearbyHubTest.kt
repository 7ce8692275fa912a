/*
 * Drives the Nearby hub screen through Robolectric: its tabs, its search box, its settings gear
 * and the search-radius dialog. Each test builds on NearbyTest, which resets LocalStorage and the
 * local DB before the test runs. Most tests then call syncZones, locate and openNearby in that
 * order, so the zone data and a fix exist before the screen loads. Tabs are switched by tapping
 * their titles, and list contents are read back through rows and waitForRows, which poll because
 * the lists fill asynchronously.
 */
package com.brilebex

import com.google.android.material.tabs.TabLayout
import com.brilebex.utils.LocalStorage
import com.brilebex.utils.DistanceDialogUtils
import com.brilebex.view.NearbyLocationsActivity
import com.brilebex.view.PreferencesNearbyLocationsActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test

class NearbyHubTest : NearbyTest() {
  /**
   * Reads the tab titles in order from the view whose id name is tabLayout. With no tab layout on
   * screen it yields an empty list, which is what the all-sources-off case expects.
   */
  private fun tabs() = (d.views().firstOrNull { d.idName(it) == "tabLayout" } as TabLayout?)
    ?.let { t -> (0 until t.tabCount).map { t.getTabAt(it)!!.text.toString() } } ?: emptyList()

  @Test
  fun hubShowsATabPerSourceAndTheSearchFiltersTheShownTab() {
    syncZones()
    locate()
    openNearby()
    // The reset enables every source, so all four tabs show, in this fixed order.
    assertEquals(listOf("BrileBex", "Recordings", "Stations", "Open Street Map"), tabs())
    waitForRows("locationsList", "tvTitle", listOf("Museo del Puerto", "Biblioteca Municipal"))
    // Upper-case input still matches, so the filter ignores case.
    d.type("etSearch", "BIBLIO")
    assertEquals(listOf("Biblioteca Municipal"), rows("locationsList", "tvTitle"))
    d.tap("ivDeleteSearchText")
    d.tap("Stations")
    waitForRows("lvStationList", "tvStopName", listOf("Pike St & 1st Ave", "3rd Ave & Pike St", "Westlake Station"))
    d.type("etSearch", "pike")
    assertEquals(listOf("Pike St & 1st Ave", "3rd Ave & Pike St"), rows("lvStationList", "tvStopName"))
    // The first page, built anew after the last tab was shown, gets the search too.
    d.tap("ivDeleteSearchText")
    d.tap("Open Street Map")
    d.tap("BrileBex")
    d.type("etSearch", "BIBLIO")
    assertEquals(listOf("Biblioteca Municipal"), rows("locationsList", "tvTitle"))
  }

  @Test
  fun theGearOpensTheSettingsAndBackThereOnlyEnabledSourcesKeepATab() {
    locate()
    openNearby()
    d.tap("ivSettings")
    assertEquals(PreferencesNearbyLocationsActivity::class.java, d.activity!!.javaClass)
    // These values are changed straight in LocalStorage while the settings screen is in front.
    // Going back makes Nearby rebuild its tabs from the new values.
    LocalStorage.enableStations = false
    LocalStorage.enableRecordings = false
    d.back()
    assertEquals(listOf("BrileBex", "Open Street Map"), tabs())
    d.tap("ivSettings")
    LocalStorage.enableRhLocationsInNearby = false
    // Zones are now off, stations and recordings are still off, and the map tab has no category
    // left. With no source remaining, Nearby stays open with no tab and shows its no-category
    // message.
    LocalStorage.selectedCategories = emptySet()
    d.back()
    assertEquals(NearbyLocationsActivity::class.java, d.activity!!.javaClass)
    assertEquals(emptyList<String>(), tabs())
    d.find("noCategorySelectedTxt")
  }

  @Test
  fun aSmallerRadiusDropsTheFarZonesAndStations() {
    syncZones()
    locate()
    openNearby()
    waitForRows("locationsList", "tvTitle", listOf("Museo del Puerto", "Biblioteca Municipal"))
    d.tap("Stations")
    waitForRows("lvStationList", "tvStopName", listOf("Pike St & 1st Ave", "3rd Ave & Pike St", "Westlake Station"))
    d.tap("ivSettings")
    // Picking 250 m stores the radius at once, and back on Nearby the lists reload with it. By
    // NearbyTest's distances, the stop 63 m away and the zone 180 m away stay, while the two
    // farther stops and the zone 667 m away drop out.
    d.tap("Search distance")
    d.tap("rel_250meters")
    assertEquals(250, LocalStorage.radiusDistance)
    d.back()
    waitForRows("lvStationList", "tvStopName", listOf("Pike St & 1st Ave"))
    d.tap("BrileBex")
    waitForRows("locationsList", "tvTitle", listOf("Museo del Puerto"))
  }

  @Test
  fun theSettingsScreenGoneTheNearbyRadiusDialogStillStoresTheRadius() {
    // The settings screen is opened alone, used to set 10 m and closed. The radius dialog later
    // opened from Nearby must work without it. At 10 m even the nearest stop, 63 m away, is out of
    // range, which gives the Stations tab its empty state.
    d.launch(PreferencesNearbyLocationsActivity::class.java)
    d.tap("Search distance")
    d.tap("rel_10meters")
    d.back()
    locate()
    openNearby()
    d.tap("Stations")
    waitFor("empty state") { shown("rlNoData") }
    d.tap("tvIncreaseDistance")
    d.tap("rel_1000meters")
    assertEquals(1000, LocalStorage.radiusDistance)
    // The closed dialog keeps no hold on the screen.
    assertNull(DistanceDialogUtils.view)
  }

  @Test
  fun withNoRecordingAtAllTheRecordingsTabOffersNoLargerRadius() {
    // After the reset no recording exists at all, so a wider radius could not fill the tab. The
    // increase-distance link therefore stays hidden, unlike the out-of-range case in
    // NearbyPlacesTest.
    locate()
    openNearby()
    d.tap("Recordings")
    waitFor("empty state") { shown("rlNoData") }
    d.find("No recordings nearby")
    assertFalse(shown("tvIncreaseDistance"))
  }
}
