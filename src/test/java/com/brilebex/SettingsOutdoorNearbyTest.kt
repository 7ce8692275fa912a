/*
 * Tests the outdoor-mode screen and the nearby-locations screen under it, each reached by taps
 * from the hub. Choices in list and switch rows go straight to LocalStorage and show in the
 * summaries. Turning outdoor mode on sets ModeManager to LOCATING, and with location services off
 * it stays off.
 */
package com.brilebex

import android.content.Context
import android.location.LocationManager
import com.brilebex.utils.DemoMode
import com.brilebex.utils.LocalStorage
import com.brilebex.utils.ModeManager
import com.brilebex.view.PreferencesMainActivity
import com.brilebex.view.PreferencesNearbyLocationsActivity
import com.brilebex.view.PreferencesOutdoorActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Outdoor-mode settings (J16) and the nearby settings reached from them (J25). */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h2000dp")
class SettingsOutdoorNearbyTest : SettingsSteps() {

  init {
    LocalStorage.outdoorModeSwitchStatus = true
    LocalStorage.notifyMeInterval = 60
    LocalStorage.aroundMeNotify = true
    // Clearing the system status and demo spot means a LOCATING status read later comes from this
    // test's switch tap.
    ModeManager.setSystemStatus(null); DemoMode.demoSpotObjectId = null
  }

  private fun openOutdoorFromHub() {
    d.launch(PreferencesMainActivity::class.java)
    d.tap("Outdoor mode")
    assertEquals(PreferencesOutdoorActivity::class.java, d.activity!!.javaClass)
  }

  @Test
  fun outdoorSettingsAreStored() {
    openOutdoorFromHub()
    assertEquals("Announce the current location every 60 seconds", summary("lpCurrentLocationAlert"))
    d.tap("Current location alert")
    d.tap("30 seconds")
    assertEquals(30, LocalStorage.notifyMeInterval)
    assertEquals("Announce the current location every 30 seconds", summary("lpCurrentLocationAlert"))
    d.tap("Around me alerts")
    assertFalse(LocalStorage.aroundMeNotify)

    d.tap("Outdoor mode")
    assertFalse(LocalStorage.outdoorModeSwitchStatus)
    // While outdoor mode is off the around-me switch is disabled.
    assertFalse(switch("spAroundMeAlert").isEnabled)
    d.tap("Outdoor mode")
    assertTrue(LocalStorage.outdoorModeSwitchStatus)
    assertEquals(ModeManager.SystemStatus.LOCATING, ModeManager.getSystemStatus())
    d.back()
    assertEquals("On", summary("pOutdoorMode"))
  }

  @Test
  fun locationServicesOffRefusesOutdoorMode() {
    LocalStorage.outdoorModeSwitchStatus = false
    val lm = shadowOf(d.app.getSystemService(Context.LOCATION_SERVICE) as LocationManager)
    lm.setProviderEnabled(LocationManager.GPS_PROVIDER, false)
    lm.setProviderEnabled(LocationManager.NETWORK_PROVIDER, false)
    openOutdoorFromHub()
    d.tap("Outdoor mode")
    assertFalse(LocalStorage.outdoorModeSwitchStatus)
    assertFalse(switch("spOutdoorMode").isChecked)
  }

  @Test
  fun nearbySettingsRadiusCategoriesAndSources() {
    LocalStorage.radiusDistance = 1000; LocalStorage.distanceUnits = "KILOMETERS"
    LocalStorage.enableStations = true
    // Every category value from the resource array is selected, so the categories summary starts
    // at "On".
    LocalStorage.selectedCategories = d.app.resources.getStringArray(R.array.osmCategoryValues).toSet()
    openOutdoorFromHub()
    d.tap("Nearby settings")
    assertEquals(PreferencesNearbyLocationsActivity::class.java, d.activity!!.javaClass)

    d.tap("Search distance")
    d.tap("500 meters")
    assertEquals(500, LocalStorage.radiusDistance)
    assertEquals("500 Meters", summary("psDistance"))
    // Once the units are MILES the list offers feet. Picking "3000 feet" stores radiusDistance
    // 1000 while the summary shows "3000 Feet", so the stored number is not in the unit shown.
    LocalStorage.distanceUnits = "MILES"
    d.tap("Search distance")
    d.tap("3000 feet")
    assertEquals(1000, LocalStorage.radiusDistance)
    assertEquals("3000 Feet", summary("psDistance"))

    d.tap("Stations")
    assertFalse(LocalStorage.enableStations)

    assertEquals("On", summary("pOsmCategories"))
    d.tap("Map place categories")
    // With every category already selected, "Select all" clears them all, leaving an empty set and
    // the summary "Off".
    d.tap("Select all")
    d.tap("OK")
    assertEquals(emptySet<String>(), LocalStorage.selectedCategories)
    assertEquals("Off", summary("pOsmCategories"))
  }
}
