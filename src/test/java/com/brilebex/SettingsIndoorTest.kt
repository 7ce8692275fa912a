/*
 * Tests the indoor-mode screen reached from the hub. Each test starts with indoor mode off,
 * announcements on, no Bluetooth permission requests counted and the adapter on. Tapping the
 * switch asks for the Bluetooth scan and connect permissions. The answer, location services and
 * the adapter state decide whether LocalStorage and the switch end up on, and the announcement
 * switch is enabled only while indoor mode is on.
 */
package com.brilebex

import android.Manifest
import android.app.Application
import android.bluetooth.BluetoothAdapter
import android.content.Context
import android.location.LocationManager
import com.brilebex.utils.LocalStorage
import com.brilebex.view.PreferencesIndoorActivity
import com.brilebex.view.PreferencesMainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Indoor-mode settings (J10): the switch with its location-services, Bluetooth-permission and Bluetooth-off branches. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h2000dp")
class SettingsIndoorTest : SettingsSteps() {
  /**
   * The two runtime permissions the switch asks for, granted up front in the test that skips the
   * prompt.
   */
  private val bluetooth = arrayOf(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT)

  init {
    LocalStorage.indoorModeSwitchStatus = false
    LocalStorage.autoSpeechOnEnterOrExitSpot = true
    LocalStorage.bluetoothPermissionsRequestsAmount = 0
    // Keeps the adapter on, so only a test's own disable reaches the Bluetooth-off branch.
    BluetoothAdapter.getDefaultAdapter().enable()
  }

  private fun openIndoorFromHub() {
    d.launch(PreferencesMainActivity::class.java)
    d.tap("Indoor mode")
    assertEquals(PreferencesIndoorActivity::class.java, d.activity!!.javaClass)
  }

  @Test
  fun grantedBluetoothPermissionTurnsIndoorModeOn() {
    openIndoorFromHub()
    // While indoor mode is off the announcement switch is disabled. The tap only opens the
    // permission prompt, leaving the switch unchecked until the grant.
    assertFalse(switch("spCurrentLocationAlert").isEnabled)
    d.tap("Indoor mode")
    assertFalse(switch("spIndoorMode").isChecked)
    d.answerPermissions(grant = true)
    assertTrue(LocalStorage.indoorModeSwitchStatus)
    assertEquals(1, LocalStorage.bluetoothPermissionsRequestsAmount)
    assertTrue(switch("spIndoorMode").isChecked)
    assertTrue(switch("spCurrentLocationAlert").isEnabled)

    d.tap("Announce current location")
    assertFalse(LocalStorage.autoSpeechOnEnterOrExitSpot)
    d.back()
    assertEquals("On", summary("pIndoorMode"))
    // After going back, the first tap opens the indoor screen again and the second turns indoor
    // mode off, which disables the announcement switch again.
    d.tap("Indoor mode")
    d.tap("Indoor mode")
    assertFalse(LocalStorage.indoorModeSwitchStatus)
    assertFalse(switch("spCurrentLocationAlert").isEnabled)
  }

  @Test
  fun permissionDeniedTwiceLeadsToTheSettingsDialog() {
    openIndoorFromHub()
    repeat(2) {
      d.tap("Indoor mode")
      d.answerPermissions(grant = false)
      assertFalse(LocalStorage.indoorModeSwitchStatus)
      assertFalse(switch("spIndoorMode").isChecked)
    }
    // After two denials the third tap asks for nothing: the last requested permission is the same
    // object. Instead it shows the dialog pointing to settings, and "Not now" leaves indoor mode
    // off.
    assertEquals(2, LocalStorage.bluetoothPermissionsRequestsAmount)
    val asked = shadowOf(d.activity!!).lastRequestedPermission
    d.tap("Indoor mode")
    assertSame(asked, shadowOf(d.activity!!).lastRequestedPermission)
    assertTrue(d.screen().contains("Nearby devices permission is required"))
    d.dialogButton("Not now")
    assertFalse(LocalStorage.indoorModeSwitchStatus)
    assertFalse(switch("spIndoorMode").isChecked)
  }

  @Test
  fun locationServicesOffOrBluetoothOffLeaveIndoorModeOff() {
    // With the permissions granted, the switch stays off with both location providers off, then
    // with GPS on but Bluetooth off. It turns on only with both on.
    shadowOf(d.app as Application).grantPermissions(*bluetooth)
    val lm = shadowOf(d.app.getSystemService(Context.LOCATION_SERVICE) as LocationManager)
    lm.setProviderEnabled(LocationManager.GPS_PROVIDER, false)
    lm.setProviderEnabled(LocationManager.NETWORK_PROVIDER, false)
    openIndoorFromHub()
    d.tap("Indoor mode")
    assertFalse(LocalStorage.indoorModeSwitchStatus)
    assertFalse(switch("spIndoorMode").isChecked)

    lm.setProviderEnabled(LocationManager.GPS_PROVIDER, true)
    BluetoothAdapter.getDefaultAdapter().disable()
    d.tap("Indoor mode")
    assertFalse(LocalStorage.indoorModeSwitchStatus)
    assertFalse(switch("spIndoorMode").isChecked)

    BluetoothAdapter.getDefaultAdapter().enable()
    d.tap("Indoor mode")
    assertTrue(LocalStorage.indoorModeSwitchStatus)
    assertTrue(switch("spIndoorMode").isChecked)
  }
}
