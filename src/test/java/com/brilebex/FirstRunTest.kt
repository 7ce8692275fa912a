/*
 * Drives each first-run step through Device. A test builds a store in which the first few steps
 * are marked done, starts the app from its launcher activity, and checks which activity the
 * routing opens, or what a tap and a permission answer leave in LocalStorage. The store behind
 * LocalStorage is shared by all tests in the JVM, so device() clears it before a test and
 * freshStore clears it after one. OneSignal's subscription is shared the same way and is turned
 * back on after each test. Permission steps first tap the screen's allow button, which makes the
 * request, and then answer it with answerPermissions.
 */
package com.brilebex

import android.Manifest
import android.app.NotificationManager
import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.brilebex.utils.Language
import com.brilebex.utils.LocalStorage
import com.brilebex.view.BluetoothPermissionActivity
import com.brilebex.view.LanguagesIntroActivity
import com.brilebex.view.LanguagesListActivity
import com.brilebex.view.LanguagesListByOrderActivity
import com.brilebex.view.LegalsActivity
import com.brilebex.view.LocationPermissionActivity
import com.brilebex.view.MainActivity
import com.brilebex.view.NotificationsPermissionActivity
import com.brilebex.view.OnboardingActivity
import com.onesignal.OneSignal
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.net.ServerSocket
import java.util.Locale

/** The first run (jobs J1-J7): each step from the splash screen's routing to the step that follows it. */
@RunWith(RobolectricTestRunner::class)
class FirstRunTest {

  /**
   * Per Device's companion, this is the store of the JVM's first app, so a value one test writes
   * is still there in the next test unless it is cleared.
   */
  private val prefs = Device.storedSettings

  /** Leaves the store empty, so the next test's App.onCreate starts a fresh install. */
  @After
  fun freshStore() {
    // commit writes synchronously, so the store is already empty when the next test's app starts
    // and reads it.
    prefs.edit().clear().commit()
    // Notification tests turn the subscription off, and the next test would otherwise start from
    // that state.
    OneSignal.setSubscription(true)
  }

  /**
   * A fresh install as App.onCreate leaves it (Android 15: notifications off until allowed) on
   * which the first [done] steps of the splash screen's order are already done: 1 onboarding,
   * 2 terms, 3 location, 4 notifications, 5 Bluetooth, 6 languages.
   */
  private fun device(done: Int): Device {
    // The store is cleared and then given this build's version name, which the update check test
    // expects to send an onboarded user straight home.
    prefs.edit().clear().putString("appVersion", BuildConfig.VERSION_NAME).commit()
    LocalStorage.userLanguagesListByOrder = arrayListOf(Language("en-US"))
    val d = Device()
    // Each step is set by comparing its position with done. For example, done = 3 marks
    // onboarding, terms and location as done, turns notifications off, and leaves Bluetooth and
    // languages open, so the launch shows the notifications screen.
    LocalStorage.onboardingPresented = done >= 1
    // "1.1" is the version that agreeing to the terms stores; a different stored version makes the
    // terms screen show again.
    if (done >= 2) LocalStorage.termsVersion = "1.1"
    if (done >= 3) grant(Manifest.permission.ACCESS_FINE_LOCATION)
    // This is called for both values, so any done below 4 leaves notifications off.
    notificationsEnabled(done >= 4)
    if (done >= 5) grant(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT)
    LocalStorage.onLanguageSelected = done >= 6
    return d
  }

  /**
   * Grants go to the application's shadow, so they hold for every activity the Device starts.
   */
  private fun grant(vararg permissions: String) = shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(*permissions)

  private fun notificationsEnabled(on: Boolean) =
    shadowOf(RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).setNotificationsEnabled(on)

  /**
   * Checks the exact class of the top activity on the Device's stack; it throws if no activity is
   * open.
   */
  private fun assertScreen(expected: Class<*>, d: Device) = assertEquals(expected, d.activity!!.javaClass)

  @Test
  fun updateCheckWithTheInstalledVersionRoutesAnOnboardedUserHome() {
    // With all six steps done, the splash screen routes to MainActivity.
    val d = device(6)
    d.launchApp()
    assertScreen(MainActivity::class.java, d)
  }

  @Test
  fun versionFetchFailureStillMovesOn() {
    val d = device(0)
    // Port 0 binds any free port; once use closes the socket, nothing listens there, so the
    // version fetch to that address fails.
    val closed = ServerSocket(0).use { it.localPort }
    // The property is global to the JVM and read by later tests, so the old value is kept here and
    // put back in finally.
    val apiUrl = System.getProperty("brilebex.apiUrl")
    System.setProperty("brilebex.apiUrl", "http://127.0.0.1:$closed")
    try {
      d.launchApp()
    } finally {
      System.setProperty("brilebex.apiUrl", apiUrl)
    }
    // With no step done, a failed fetch still leads to the first step, onboarding.
    assertScreen(OnboardingActivity::class.java, d)
  }

  @Test
  fun onboardingNextThroughThePagesThenFinishStoresTheFlagAndOpensTheTerms() {
    val d = device(0)
    d.launchApp()
    // Three taps go through the pages. After them the button reads "Finish", and the flag stays
    // false until the fourth tap.
    repeat(3) { d.tap("intro_btn_next") }
    assertEquals("Finish", (d.find("intro_btn_next") as TextView).text.toString())
    assertFalse(LocalStorage.onboardingPresented)
    d.tap("intro_btn_next")
    assertTrue(LocalStorage.onboardingPresented)
    assertScreen(LegalsActivity::class.java, d)
  }

  @Test
  fun onboardingSkipStoresTheFlagAndOpensTheTerms() {
    val d = device(0)
    d.launchApp()
    d.tap("bSkip")
    assertTrue(LocalStorage.onboardingPresented)
    assertScreen(LegalsActivity::class.java, d)
  }

  @Test
  fun agreeingToTermsStoresVersionOneOneAndAsksForLocation() {
    val d = device(1)
    // device(1) has not done the terms step; storing an older version checks that the terms are
    // shown again for anything but "1.1".
    LocalStorage.termsVersion = "1.0" // an older version is asked again
    d.launchApp()
    assertScreen(LegalsActivity::class.java, d)
    d.tap("bAgreeTerms")
    assertEquals("1.1", LocalStorage.termsVersion)
    assertScreen(LocationPermissionActivity::class.java, d)
  }

  @Test
  fun grantingLocationCountsTheRequestAndMovesToNotifications() {
    val d = device(2)
    d.launchApp()
    assertScreen(LocationPermissionActivity::class.java, d)
    // The allow button makes the permission request; answerPermissions then answers it as the
    // system's permission screen would.
    d.tap("btnAllowPermission")
    d.answerPermissions(grant = true)
    // The denied test also expects 1, so the count goes up once per request whatever the answer.
    assertEquals(1, LocalStorage.locationPermissionsRequestsAmount)
    assertScreen(NotificationsPermissionActivity::class.java, d)
  }

  @Test
  fun deniedLocationIsCountedMovesOnAndIsAskedAgainOnTheNextStart() {
    val d = device(2)
    d.launchApp()
    d.tap("btnAllowPermission")
    d.answerPermissions(grant = false)
    assertEquals(1, LocalStorage.locationPermissionsRequestsAmount)
    assertScreen(NotificationsPermissionActivity::class.java, d)
    // The same Device launches again from the launcher. A denied location permission brings its
    // screen back.
    d.launchApp()
    assertScreen(LocationPermissionActivity::class.java, d)
  }

  @Test
  fun allowingNotificationsSubscribesAndMovesToBluetooth() {
    val d = device(3)
    // The subscription and news flag start off, so the asserts below show that the grant turned
    // both on.
    OneSignal.setSubscription(false)
    LocalStorage.newsNotifications = false
    d.launchApp()
    assertScreen(NotificationsPermissionActivity::class.java, d)
    d.tap("btnAllowPermission")
    // Set before the answer so the activity sees notifications enabled when the result arrives.
    // answerPermissions does this itself only when POST_NOTIFICATIONS is among the requested
    // permissions.
    notificationsEnabled(true) // the device turns notifications on with the grant
    d.answerPermissions(grant = true)
    assertEquals(1, LocalStorage.notificationsPermissionsRequestsAmount)
    assertTrue(LocalStorage.newsNotifications)
    assertTrue(OneSignal.getSubscription())
    assertScreen(BluetoothPermissionActivity::class.java, d)
  }

  @Test
  fun deniedOrDismissedNotificationsUnsubscribeAndAreNotAskedAgain() {
    val d = device(3)
    OneSignal.setSubscription(true)
    d.launchApp()
    d.tap("btnAllowPermission")
    d.answerPermissions(grant = false)
    assertEquals(1, LocalStorage.notificationsPermissionsRequestsAmount)
    assertFalse(LocalStorage.newsNotifications)
    assertFalse(OneSignal.getSubscription())
    assertScreen(BluetoothPermissionActivity::class.java, d)
    // A denial is remembered: the next launch skips straight to the Bluetooth step.
    d.launchApp()
    assertScreen(BluetoothPermissionActivity::class.java, d)

    // Resetting the count, the news flag and the subscription lets the same Device reach the
    // notifications screen again, this time to check the dismiss button.
    LocalStorage.notificationsPermissionsRequestsAmount = 0
    LocalStorage.newsNotifications = true
    OneSignal.setSubscription(true)
    d.launchApp()
    assertScreen(NotificationsPermissionActivity::class.java, d)
    // Dismissing makes no permission request, so no answerPermissions call follows.
    d.tap("btnDismissPermission")
    assertTrue(LocalStorage.notificationsPermissionDismissed)
    assertFalse(LocalStorage.newsNotifications)
    assertFalse(OneSignal.getSubscription())
    assertScreen(BluetoothPermissionActivity::class.java, d)
    d.launchApp()
    assertScreen(BluetoothPermissionActivity::class.java, d)
  }

  @Test
  fun allowingBluetoothTurnsIndoorModeOnAndOpensTheLanguagesIntro() {
    val d = device(4)
    LocalStorage.indoorModeSwitchStatus = false
    d.launchApp()
    assertScreen(BluetoothPermissionActivity::class.java, d)
    d.tap("btnAllowPermission")
    d.answerPermissions(grant = true)
    assertEquals(1, LocalStorage.bluetoothPermissionsRequestsAmount)
    // Indoor mode was switched off before the launch, so it is on here only because of the grant.
    assertTrue(LocalStorage.indoorModeSwitchStatus)
    assertScreen(LanguagesIntroActivity::class.java, d)
  }

  @Test
  fun deniedOrDismissedBluetoothTurnsIndoorModeOffAndIsNotAskedAgain() {
    val d = device(4)
    d.launchApp()
    d.tap("btnAllowPermission")
    d.answerPermissions(grant = false)
    assertEquals(1, LocalStorage.bluetoothPermissionsRequestsAmount)
    assertFalse(LocalStorage.indoorModeSwitchStatus)
    assertScreen(LanguagesIntroActivity::class.java, d)
    d.launchApp()
    assertScreen(LanguagesIntroActivity::class.java, d)

    // The same reset as for notifications brings the Bluetooth screen back for the dismiss path.
    LocalStorage.bluetoothPermissionsRequestsAmount = 0
    LocalStorage.indoorModeSwitchStatus = true
    d.launchApp()
    assertScreen(BluetoothPermissionActivity::class.java, d)
    d.tap("btnDismissPermission")
    assertTrue(LocalStorage.bluetoothPermissionDismissed)
    assertFalse(LocalStorage.indoorModeSwitchStatus)
    assertScreen(LanguagesIntroActivity::class.java, d)
    d.launchApp()
    assertScreen(LanguagesIntroActivity::class.java, d)
  }

  /**
   * RecyclerView children are the rows laid out now, so getChildAt(0) is the first row on screen,
   * not a fixed adapter position.
   */
  private fun rows(d: Device): RecyclerView = d.find("language_list") as RecyclerView

  @Test
  fun addingASecondLanguageMovingItFirstAndNextReachesHome() {
    val d = device(5)
    d.launchApp()
    assertScreen(LanguagesIntroActivity::class.java, d)
    d.tap("bAction")
    assertScreen(LanguagesListByOrderActivity::class.java, d)
    // With only English stored, the second row is the add row. It answers touches rather than
    // clicks, which is why touch is used and not tap.
    d.touch(rows(d).getChildAt(1)) // "Add language..."
    assertScreen(LanguagesListActivity::class.java, d)
    // The list to pick from leaves out the language already chosen.
    assertTrue(d.views().none { it is TextView && it.text.toString() == "English" })
    d.tap("Français")
    assertScreen(LanguagesListByOrderActivity::class.java, d)
    // The order is checked only after the second tap on tvEdit below.
    d.tap("tvEdit")
    val english = rows(d).getChildAt(0)
    // A move of one row height plus one pixel puts the finger just past the next row, so the two
    // rows swap.
    d.touch(english, english.height + 1f) // dragged below French
    d.tap("tvEdit")
    assertEquals(listOf("fr-FR", "en-US"), LocalStorage.userLanguagesListByOrder.map { it.code })
    d.tap("tvNext")
    assertTrue(LocalStorage.onLanguageSelected)
    assertScreen(MainActivity::class.java, d)
  }

  @Test
  fun deletingALanguageKeepsAtLeastOne() {
    val d = device(5)
    // Three languages, so deleting can go on until only one is left.
    LocalStorage.userLanguagesListByOrder = arrayListOf(Language("fr-FR"), Language("en-US"), Language("de-DE"))
    d.launchApp()
    d.tap("bAction")
    d.tap("tvEdit")
    val french = rows(d).getChildAt(0)
    d.touch(french, french.height + 1f) // dragged below English
    // The delete icon is taken from the dragged row itself, because find would return the first
    // imgDelete on screen. performClick does not settle, so settle follows by hand.
    french.findViewById<View>(R.id.imgDelete).performClick()
    d.settle()
    assertEquals(listOf("en-US", "de-DE"), LocalStorage.userLanguagesListByOrder.map { it.code })
    // tap uses the first imgDelete on screen, which belongs to the first row: English.
    d.tap("imgDelete")
    assertEquals(listOf("de-DE"), LocalStorage.userLanguagesListByOrder.map { it.code })
    // Deleting the last language is refused: the list stays as it was and a toast says why.
    d.tap("imgDelete")
    assertEquals(listOf("de-DE"), LocalStorage.userLanguagesListByOrder.map { it.code })
    assertEquals("Keep at least one language", ShadowToast.getTextOfLatestToast())
  }

  @Test
  fun hungarianAndChineseDevicesGetTheirOwnLanguage() {
    // The default locale is global to the JVM, so it is put back in finally.
    val before = Locale.getDefault()
    try {
      Locale.setDefault(Locale("hu", "HU"))
      assertEquals("hu-HU", Language.convertSystemLanguageToAppLanguageCode())
      Locale.setDefault(Locale.SIMPLIFIED_CHINESE)
      assertEquals("zh-CN", Language.convertSystemLanguageToAppLanguageCode())
    } finally {
      Locale.setDefault(before)
    }
  }
}
