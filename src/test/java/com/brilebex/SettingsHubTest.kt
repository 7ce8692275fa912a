/*
 * Drives the settings hub through a Robolectric Device and checks what each row stores in
 * LocalStorage, shows as a summary or starts as an Intent. Each test seeds LocalStorage, launches
 * PreferencesMainActivity, taps rows by their visible titles and reads the results back through
 * the SettingsSteps helpers. JUnit builds a new instance for each test, so the SettingsSteps init
 * block runs before every test. That block points the Device's app at the one shared preferences
 * store, and the After method puts the theme back to the default for the next test. Sync tests
 * wait in real time because the sync work runs off the main thread.
 */
package com.brilebex

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.view.View
import android.widget.SeekBar
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import androidx.preference.PreferenceManager
import androidx.preference.SwitchPreference
import com.brilebex.httprequests.Requests
import com.brilebex.models.Spot
import com.brilebex.utils.DemoMode
import com.brilebex.utils.LocalStorage
import com.brilebex.view.LegalsActivity
import com.brilebex.view.PreferencesMainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.File

/** The settings hub (J31) and what its rows do in place or start: sync and reset (J13, J14), speech (J32),
 *  units (J33), dark mode (J34), legal terms (J36), contact (J37), tutorials, community and share (J38). */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h2000dp")
class SettingsHubTest : SettingsSteps() {

  @Test
  fun hubShowsStoredSettingsAndTheVersion() {
    // Every value is stored before launch, so the expected list reads indoor false as "Off",
    // outdoor true as "On", 70 and 40 as percentages, "MILES" as "Miles" and "DarkTheme" as "On".
    LocalStorage.indoorModeSwitchStatus = false; LocalStorage.outdoorModeSwitchStatus = true
    LocalStorage.speechRate = 70; LocalStorage.speechVolume = 40
    LocalStorage.distanceUnits = "MILES"; LocalStorage.appTheme = "DarkTheme"
    LocalStorage.lastSyncDate = "2024-05-01 12:00:00 GMT"
    // LocalStorage outlives each test in this JVM, so both request dates and the demo spot are
    // cleared here rather than left from an earlier test.
    LocalStorage.lastSyncRequestDate = null; LocalStorage.lastResetLocalDatabaseRequestDate = null
    DemoMode.demoSpotObjectId = null
    d.launch(PreferencesMainActivity::class.java)
    assertEquals(listOf("Off", "On", "70%", "40%", "Miles", "On"),
      listOf("pIndoorMode", "pOutdoorMode", "sbpSpeechRateSeekBar", "sbpSpeechVolumeSeekBar", "lpDistanceUnits", "lpDarkMode").map { summary(it) })
    // Only the date part of the summary is checked: "2024-05-01 12:00:00 GMT" must begin as "May
    // 01, 2024". The full summary is the failure message.
    assertTrue(summary("pLastDataSync"), summary("pLastDataSync").startsWith("May 01, 2024"))
    assertEquals("v." + LocalStorage.appVersion, pref("pAppVersion").title)

    // The version title depends on the API URL system property: with "/uat" appended, the title
    // gains " - UAT". The finally block puts the old value back so later tests in the JVM see the
    // usual URL.
    val api = System.getProperty("brilebex.apiUrl")
    try {
      System.setProperty("brilebex.apiUrl", "$api/uat")
      d.launch(PreferencesMainActivity::class.java)
      assertEquals("v." + LocalStorage.appVersion + " - UAT", pref("pAppVersion").title)
    } finally {
      System.setProperty("brilebex.apiUrl", api)
    }
  }

  @Test
  fun lastDataSyncTapSyncsFromTheServer() {
    // With no spots and no sync date, only a finished sync can make lastSyncDate non-null and
    // bring back the four server spot IDs.
    Requests.getLocalDB()!!.deleteAllSpots()
    LocalStorage.lastSyncDate = null
    d.launch(PreferencesMainActivity::class.java)
    d.tap("Last data sync")
    // Straight after the tap the summary already reads "Syncing" and the request date is set.
    // lastSyncDate is polled because it is set only when the sync ends.
    assertTrue(summary("pLastDataSync").startsWith("Syncing"))
    assertNotNull(LocalStorage.lastSyncRequestDate)
    waitFor("sync") { LocalStorage.lastSyncDate != null }
    // Lets the main thread show the finished sync in the summary before it is read.
    d.settle()
    assertEquals(setOf("LBEnt7Qx1a", "LBRdg2Pz8c", "HMLob5Vn3d", "HMGal9Kt6e"), spotIds())
    assertTrue(summary("pLastDataSync"), !summary("pLastDataSync").startsWith("Syncing"))
  }

  @Test
  fun fiveQuickSyncTapsResetTheDatabaseOnlyAfterYes() {
    syncSpots()
    // A spot that exists only locally shows whether the database was reset: after a reset and a
    // fresh sync, only the four server IDs remain.
    Requests.getLocalDB()!!.insertSpot(Spot("LocalOnly1", true, "7B302F6D-EE9C-4F79-BBB6-D1DCFD15F48E", 300, 3, 0, null, null))
    d.launch(PreferencesMainActivity::class.java)
    // One normal tap whose sync is awaited, then four more taps make five, which open the "Reset
    // local data" dialog. answer names the dialog button to press.
    fun fiveTaps(answer: String) {
      LocalStorage.lastSyncDate = null
      d.tap("Last data sync")
      waitFor("sync") { LocalStorage.lastSyncDate != null }
      repeat(4) { d.tap("Last data sync") }
      assertTrue(d.screen().contains("Reset local data"))
      d.dialogButton(answer)
    }
    fiveTaps("negative")
    assertTrue(spotIds().contains("LocalOnly1"))
    assertNull(LocalStorage.lastResetLocalDatabaseRequestDate)

    // 1.6 s of device time lets the first run of taps lapse, so the next five count from one
    // again.
    d.passTime(1600)
    fiveTaps("positive")
    // Only "positive" records a reset request and starts a new sync, after which LocalOnly1 is
    // gone.
    assertNotNull(LocalStorage.lastResetLocalDatabaseRequestDate)
    waitFor("sync after reset") { LocalStorage.lastSyncDate != null }
    d.settle()
    assertEquals(setOf("LBEnt7Qx1a", "LBRdg2Pz8c", "HMLob5Vn3d", "HMGal9Kt6e"), spotIds())
    assertTrue(summary("pLastDataSync"), !summary("pLastDataSync").startsWith("Syncing"))
  }

  @Test
  fun speechRateIsSavedOnOkAndVolumeNotOnCancel() {
    LocalStorage.speechRate = 50; LocalStorage.speechVolume = 100
    d.launch(PreferencesMainActivity::class.java)
    d.tap("Speech rate")
    (d.find("seekBar") as SeekBar).progress = 80
    d.dialogButton("positive")
    assertEquals(80, LocalStorage.speechRate)
    assertEquals("80%", summary("sbpSpeechRateSeekBar"))

    d.tap("Speech volume")
    // The volume dialog opens at the stored 100. Moving it to 30 and pressing the negative button
    // leaves both the stored value and the summary at 100.
    assertEquals(100, (d.find("seekBar") as SeekBar).progress)
    (d.find("seekBar") as SeekBar).progress = 30
    d.dialogButton("negative")
    assertEquals(100, LocalStorage.speechVolume)
    assertEquals("100%", summary("sbpSpeechVolumeSeekBar"))
  }

  @Test
  fun distanceUnitsChoiceIsStored() {
    LocalStorage.distanceUnits = "KILOMETERS"
    d.launch(PreferencesMainActivity::class.java)
    d.tap("Distance units")
    // Tapping the entry "Miles" stores the value "MILES", while the summary shows the entry text.
    d.tap("Miles")
    assertEquals("MILES", LocalStorage.distanceUnits)
    assertEquals("Miles", summary("lpDistanceUnits"))
  }

  @Test
  fun darkModeAppliesAtOnceAndAtStart() {
    LocalStorage.appTheme = "DefaultTheme"
    d.launch(PreferencesMainActivity::class.java)
    d.tap("Dark mode")
    // Choosing "On" stores "DarkTheme" and changes AppCompat's default night mode at once.
    d.tap("On")
    assertEquals("DarkTheme", LocalStorage.appTheme)
    assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
    assertEquals("On", summary("lpDarkMode"))

    // Running App.onCreate again with "LightTheme" stored shows the app applies the stored theme
    // at start, as MODE_NIGHT_NO.
    LocalStorage.appTheme = "LightTheme"
    (d.app as App).onCreate()
    assertEquals(AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.getDefaultNightMode())
  }

  @Test
  fun legalTermsOpenReadOnly() {
    // Read from the hub, the terms hide their body and the agree button. Going back leaves
    // termsVersion at "1.1", so viewing them records no new acceptance.
    LocalStorage.termsVersion = "1.1"
    d.launch(PreferencesMainActivity::class.java)
    d.tap("Terms and privacy")
    assertEquals(LegalsActivity::class.java, d.activity!!.javaClass)
    assertEquals(View.GONE, d.activity!!.findViewById<View>(R.id.tvLegalsBody).visibility)
    assertEquals(View.GONE, d.activity!!.findViewById<View>(R.id.bAgreeTerms).visibility)
    d.back()
    assertEquals(PreferencesMainActivity::class.java, d.activity!!.javaClass)
    assertEquals("1.1", LocalStorage.termsVersion)
  }

  @Test
  fun contactUsMailsDiagnosticsOnlyWhenAnEmailAppExists() {
    d.launch(PreferencesMainActivity::class.java)
    // With no activity for mailto, the tap starts nothing and tapForIntent returns null.
    assertNull(tapForIntent("Contact us"))

    // Registering an activity with a SENDTO filter on the mailto scheme gives the package manager
    // an email app. The tap then starts a SENDTO intent with the address in EXTRA_EMAIL and, in
    // EXTRA_TEXT, a body with the app version, OS, Bluetooth, location-services and
    // location-permission status.
    val mail = ComponentName("org.example.mail", "org.example.mail.Compose")
    shadowOf(d.app.packageManager).addActivityIfNotPresent(mail)
    shadowOf(d.app.packageManager).addIntentFilterForActivity(mail,
      IntentFilter(Intent.ACTION_SENDTO).apply { addCategory(Intent.CATEGORY_DEFAULT); addDataScheme("mailto") })
    val mailIntent = tapForIntent("Contact us")!!
    assertEquals(Intent.ACTION_SENDTO, mailIntent.action)
    assertEquals("mailto:", mailIntent.dataString)
    assertEquals(listOf("feedback@support.example"), mailIntent.getStringArrayExtra(Intent.EXTRA_EMAIL)!!.toList())
    val body = mailIntent.getStringExtra(Intent.EXTRA_TEXT)!!
    listOf("App Version = " + LocalStorage.appVersion, "OS Version = Unsupported v15.0, API Level: 35", "Bluetooth Status = Off",
      "Location Services = On", "Location Permission = Off").forEach { assertTrue(body, body.contains(it)) }
  }

  @Test
  fun tutorialsCommunityAndShareOpenOutsideApps() {
    // The two link rows each start an intent whose data is the link itself. Share wraps its text
    // intent in an ACTION_CHOOSER under EXTRA_INTENT.
    d.launch(PreferencesMainActivity::class.java)
    assertEquals("https://www.youtube.com/playlist?list=PLlV2Gm9qm1UiQ607bqxXuBDa-Bq9bmvOR", tapForIntent("Watch tutorials")!!.dataString)
    assertEquals("https://www.facebook.com/groups/1409299712453309", tapForIntent("Join the community")!!.dataString)
    val chooser = tapForIntent("Share the app")!!
    assertEquals(Intent.ACTION_CHOOSER, chooser.action)
    val share = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
    assertEquals("Try this app: http://onelink.to/2ed4w2", share.getStringExtra(Intent.EXTRA_TEXT))
  }
}

/**
 * Steps shared by the Settings*Test classes. Its Device's app reads and hears the same preferences LocalStorage
 * writes: LocalStorage is an object made once per JVM and keeps the preferences of the first test's app, while in
 * one app process there is only one.
 */
abstract class SettingsSteps {
  /**
   * Each test instance gets its own Device, which the helpers below act on.
   */
  protected val d = Device()

  init {
    // Calling getDefaultSharedPreferences first makes ContextImpl create its cache entry for this
    // package, which the non-null lookup below relies on.
    PreferenceManager.getDefaultSharedPreferences(d.app)
    // Putting Device.storedSettings into ContextImpl's static sSharedPrefsCache, under this app's
    // default preferences file, makes the app read and listen to the same object LocalStorage
    // writes.
    val stored = Device.storedSettings
    @Suppress("UNCHECKED_CAST")
    val cache = Class.forName("android.app.ContextImpl").getDeclaredField("sSharedPrefsCache").apply { isAccessible = true }.get(null) as Map<String, MutableMap<File, Any>>
    cache[d.app.packageName]!![d.app.getSharedPreferencesPath(d.app.packageName + "_preferences")] = stored
  }

  /** Each new app applies the stored theme at start: leave it as the first app found it, for the tests after. */
  @After
  fun leaveTheDefaultTheme() {
    // Restores DefaultTheme and follow-system night mode. settle lets any activity change this
    // causes finish before the next test.
    LocalStorage.appTheme = "DefaultTheme"
    AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
    d.settle()
  }

  /**
   * Looks in the first PreferenceFragmentCompat of the current activity. A wrong key fails with a
   * NullPointerException instead of returning null.
   */
  protected fun pref(key: String): Preference =
    (d.activity as AppCompatActivity).supportFragmentManager.fragments.filterIsInstance<PreferenceFragmentCompat>().first().findPreference(key)!!

  protected fun summary(key: String): String = pref(key).summary.toString()

  protected fun switch(key: String) = pref(key) as SwitchPreference

  /** Waits (real time, for background threads and the stand-in server) until cond holds. */
  protected fun waitFor(what: String, cond: () -> Boolean) {
    // Each round calls settle(2) and sleeps 20 ms, so the wait lasts at least 500 × 20 ms = 10 s
    // of real time before it fails with the awaited thing named.
    repeat(500) { if (cond()) return; d.settle(2); Thread.sleep(20) }
    throw AssertionError("timed out waiting for $what")
  }

  /** Syncs spots and zones from the stand-in server from scratch. */
  protected fun syncSpots() {
    // Clearing the date first means the wait ends only when this sync finishes, not on a date left
    // from before.
    LocalStorage.lastSyncDate = null
    Requests.syncData()
    waitFor("sync") { LocalStorage.lastSyncDate != null }
  }

  /**
   * The set drops duplicate IDs and keeps a null if a spot has none.
   */
  protected fun spotIds(): Set<String?> = Requests.getLocalDB()!!.getAllSpots().values.map { it.spotObjectId }.toSet()

  /** Taps and returns the Intent the app started (null if none). */
  protected fun tapForIntent(name: String): Intent? = d.intents.size.let { before -> d.tap(name); d.intents.drop(before).firstOrNull() }
}
