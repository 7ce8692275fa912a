/*
 * Covers the Stations tab of Nearby and the screens it leads to: a stop's lines and a line's next
 * arrivals. Stops and arrivals come from the transit API the app is pointed at through system
 * properties. They are listed nearest first and stored in the local DB. Other tests check the
 * waiting state before any fix, UpcomingLinesViewModel on its own, and that failing servers leave
 * lists and DB empty; the last restores the server address in a finally so later tests keep
 * working.
 */
package com.brilebex

import android.app.Application
import com.brilebex.models.Station
import com.brilebex.utils.LocalStorage
import com.brilebex.view.LinesActivity
import com.brilebex.view.NearbyLocationsActivity
import com.brilebex.view.NextArrivalsActivity
import com.brilebex.view.StationsFragment
import com.brilebex.viewModel.UpcomingLinesViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import standin.StandInServer
import java.util.Locale

class NearbyStationsTest : NearbyTest() {
  /**
   * The three stops within the default 1000 m radius, nearest first.
   */
  private val near = listOf("Pike St & 1st Ave", "3rd Ave & Pike St", "Westlake Station")

  @Test
  fun stationsInRangeShowNearestFirstWithTheirLinesAndAreStored() {
    locate()
    openNearby()
    d.tap("Stations")
    waitForRows("lvStationList", "tvStopName", near)
    // Route names are listed once each; a missing name is left out.
    assertEquals(listOf("Lines: 10", "Lines: 15, C Line", "Lines: 1 Line"), rows("lvStationList", "tvStopLines"))
    // Every listed stop is also written to the local DB, matched here by id.
    assertEquals(setOf("1_1120", "1_431", "2_990005"), db.getAllStationsNearby().map { it.id }.toSet())
  }

  @Test
  fun noStationInRangeShowsTheEmptyStateWithoutTheSpinner() {
    // 50 m is less than the 63 m to the nearest stop, so no stop is in range.
    LocalStorage.radiusDistance = 50
    locate()
    openNearby()
    d.tap("Stations")
    waitFor("empty state") { shown("rlNoData") }
    assertFalse(shown("progressBar"))
    assertTrue(db.getAllStationsNearby().isEmpty())
  }

  @Test
  fun aStationOpensItsLinesOnePerRouteAndALineItsNextArrivals() {
    locate()
    openNearby()
    d.tap("Stations")
    waitForRows("lvStationList", "tvStopName", near)
    d.tap("Westlake Station")
    d.dialogButton("positive")
    assertEquals(LinesActivity::class.java, d.activity!!.javaClass)
    // Two trips of the route (Northgate, Angle Lake) make one line.
    waitForRows("lvLines", "tvLine", listOf("1 Line"))
    assertEquals(listOf("Next"), rows("lvLines", "tvNextArrival"))
    // The default locale is global to the JVM, so it is saved here and put back in the finally
    // before later tests run.
    val before = Locale.getDefault()
    Locale.setDefault(Locale("es", "ES")) // a phone set to Spanish
    val times = try {
      d.tap("1 Line")
      assertEquals(NextArrivalsActivity::class.java, d.activity!!.javaClass)
      d.find("Line 1 Line")
      rows("lvStationList", "tvArrivalTime")
    } finally { Locale.setDefault(before) }
    // Even with a Spanish locale, the times must read as two-digit hours and minutes, and more
    // than two must be listed.
    assertTrue(times.toString(), times.size > 2 && times.all { it.matches(Regex("\\d\\d:\\d\\d")) })
    // Both trips are listed, in time order: each comes every 8 minutes, 4 minutes after the other.
    val minutes = times.map { it.substring(0, 2).toInt() * 60 + it.substring(3).toInt() }
    // Each time is turned into minutes since midnight, so 08:12 gives 492. A 4-minute gap between
    // neighbours shows the two trips interleaved in one sorted list.
    assertTrue(times.toString(), minutes.zipWithNext().any { (a, b) -> b - a == 4 })
  }

  @Test
  fun withoutALocationTheTabsWaitAndFillOnceAFixArrives() {
    // No locate call is made, so Nearby opens with no fix.
    openNearby()
    d.tap("Stations")
    d.passTime(1000)
    assertEquals(emptyList<String>(), rows("lvStationList", "tvStopName"))
    // A second later there is still no fix, so the list stays empty and the spinner remains.
    assertTrue(shown("progressBar"))
    // A search pushed in before the stations arrive applies to them.
    (d.activity as NearbyLocationsActivity).supportFragmentManager.fragments.filterIsInstance<StationsFragment>().single().search("pike")
    locate()
    // Once the fix arrives, only the two stops whose names contain the pushed search text are
    // listed.
    waitForRows("lvStationList", "tvStopName", near.take(2))
    d.tap("Open Street Map")
    // The map tab also fills from the same late fix.
    waitForRows("locationsList", "tvTitle", listOf("Café Lumen", "Harbor Books", "Fire Station 2"))
  }

  @Test
  fun settingAStationLoadsItsArrivals() {
    // The view model is built straight on the Application. Setting station alone starts the load,
    // so the test only waits on the LiveData.
    val lines = UpcomingLinesViewModel(d.app as Application).apply { station = Station().apply { id = "2_990005" } }.upcomingLinesLiveData
    waitFor("arrivals") { lines.value?.map { it.routeShortName } == listOf("1 Line") }
  }

  @Test
  fun serverErrorsLeaveTheListsEmptyAndStoreNothing() {
    // The transit URL points to a missing path on the local server and the map URL to port 1 on
    // loopback, so both requests are expected to fail.
    System.setProperty("brilebex.obaApiUrl", "http://127.0.0.1:${Device.server}/missing")
    System.setProperty("brilebex.overpassUrl", "http://127.0.0.1:1/api/interpreter")
    try {
      locate()
      openNearby()
      d.tap("Stations")
      d.passTime(3000)
      assertEquals(emptyList<String>(), rows("lvStationList", "tvStopName"))
      d.tap("Open Street Map")
      d.passTime(2000)
      assertEquals(emptyList<String>(), rows("locationsList", "tvTitle"))
      assertTrue(db.getAllStationsNearby().isEmpty() && db.getAllOsmPoiNearby().isEmpty())
      // The initial-sync flag is back to false after the failed station load.
      assertEquals(false, LocalStorage.stationInitialSyncing)
    } finally {
      // Points the app back at the local server for later tests.
      StandInServer.pointAppAt(Device.server)
    }
  }
}
