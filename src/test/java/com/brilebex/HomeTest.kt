/*
 * Drives the home screen for a user who has finished the first run. Before each test the store is
 * cleared, permissions are granted, the JVM-wide location sources, visits and mode status are
 * reset, and a new Device is made. Each test then opens MainActivity directly and feeds it
 * beacons, locations, network changes and compass headings. Spot data comes from a sync with the
 * server the Device points the app at, and synced() waits until one has finished. Many results
 * come from background work, so checks poll through waitFor, which moves the clock and real time
 * forward and fails with a dump of the screen. SeattleGeocoder answers the app's address lookups,
 * and after each test the open activities are destroyed.
 */
package com.brilebex

import android.Manifest
import android.content.Context
import android.content.Intent
import android.hardware.Sensor
import android.hardware.SensorManager
import android.net.ConnectivityManager
import android.net.Network
import android.widget.TextView
import com.brilebex.httprequests.Requests
import com.brilebex.utils.Constants
import com.brilebex.utils.DemoMode
import com.brilebex.utils.Language
import com.brilebex.utils.LocalDB
import com.brilebex.utils.LocalStorage
import com.brilebex.utils.LocationLiveData
import com.brilebex.utils.ModeManager
import com.brilebex.utils.OutdoorManager
import com.brilebex.utils.ModeManager.SystemStatus
import com.brilebex.view.MainActivity
import com.brilebex.view.NearbyLocationsActivity
import com.brilebex.view.PreferencesMainActivity
import com.brilebex.view.RecordingStartActivity
import com.brilebex.view.RecordingsListActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** The home screen (J8, J9, J11, J15): indoor and outdoor modes, around me, demo mode and the buttons. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [SeattleGeocoder::class])
class HomeTest {
  /**
   * Set in setUpUser before each test body runs.
   */
  private lateinit var d: Device
  /**
   * A getter, so it reads d each time; the !! throws if no database instance comes back.
   */
  private val db get() = LocalDB.getInstance(d.app)!!

  @Before
  fun setUpUser() {
    d = Device()
    // Cleared after Device() is made, so the test starts with no sync date and no user id, which
    // synced() waits for.
    Device.storedSettings.edit().clear().commit()
    LocalStorage.userLanguagesListByOrder = arrayListOf(Language("en-US"))
    // Zero for most tests; the outdoor test sets 1 so that the address is spoken again.
    LocalStorage.notifyMeInterval = 0
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
      Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.RECORD_AUDIO)
    // The location sources and the visits table live as long as the JVM: start them anew.
    LocationLiveData::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
    OutdoorManager::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
    // The visits table starts empty, so the beacon test's count of one visit holds.
    db.writableDatabase.delete("visits", null, null)
    // Clears the mode status left by an earlier test, so status checks describe this test only.
    ModeManager.setSystemStatus(null)
    DemoMode.demoSpotObjectId = null
  }

  @After
  fun closeApp() = d.close()

  /**
   * Lets one second of the home screen's scheduled work run before the test acts.
   */
  private fun home(): MainActivity = (d.launch(MainActivity::class.java) as MainActivity).also { d.passTime(1000) }

  private fun waitFor(what: String, condition: () -> Boolean) {
    // Up to 100 rounds, each with 200 ms of looper time and at least 100 ms of real sleep, so it
    // gives up after about 20 s of looper time.
    repeat(100) { if (condition()) return; d.passTime(200); Thread.sleep(100) }
    fail("timed out waiting for $what\n${d.screen()}")
  }

  /**
   * The sync sets both values, so both being non-null means one sync has finished.
   */
  private fun synced() = waitFor("the home screen's sync") { LocalStorage.lastSyncDate != null && LocalStorage.userObjectId != null }

  private fun title() = (d.find("tvTitle") as TextView).text.toString()
  private fun description() = (d.find("tvDescription") as TextView).text.toString()
  /**
   * Everything spoken, in order; unlike lastSpoken, this also shows repeats.
   */
  private fun spoken() = shadowOf(d.tts).spokenTextList

  @Test
  fun beaconsOfASyncedSpotEnterItAndLeavingThemAnnouncesTheExit() {
    home()
    synced()
    // The beacon with major 100 and minor 1 at −60 dBm belongs to the synced spot titled "Library
    // entrance".
    d.beacons("100:1:-60")
    waitFor("the spot") { title() == "Library entrance" }
    assertEquals("You are at the main entrance. The information desk is ahead.", description())
    assertEquals("Library entrance. You are at the main entrance. The information desk is ahead.", d.lastSpoken())
    // Entering the spot stores one visit not yet sent to the server.
    assertEquals(1, db.getAllLocalVisitsSinceLastInsertionTimeOnServer().length())
    d.beacons("")
    // The beacons are gone, and the status leaves INDOOR_MODE after the 15 s this wait allows for.
    waitFor("the exit, 15 s without the beacons") { ModeManager.getSystemStatus() != SystemStatus.INDOOR_MODE }
    waitFor("the exit announced") { d.lastSpoken()?.startsWith("You have left the spot") == true }
    // One more settle lets the screen show the exit before the title is read.
    d.settle()
    assertNotEquals("Library entrance", title())
  }

  @Test
  fun beaconsAreIgnoredBeforeTheFirstSyncWhenUnknownAndWhenWeakerThanTheSpotsMaxRssi() {
    val good = System.getProperty("brilebex.apiUrl")
    // The old address is restored in finally, before the sync below needs it.
    System.setProperty("brilebex.apiUrl", "http://127.0.0.1:9") // nothing answers: no sync
    try {
      home()
      d.beacons("100:1:-60")
      d.passTime(2000)
      assertEquals(SystemStatus.LOCATING, ModeManager.getSystemStatus())
      d.beacons("")
    } finally { System.setProperty("brilebex.apiUrl", good) }
    Requests.syncData()
    synced()
    // Thread.sleep, not passTime: this waits in real time for the home screen to load the synced
    // spots.
    Thread.sleep(Constants.kUpdateLayoutInterval + 500L) // the home screen loads the synced spots
    // A beacon that belongs to no spot changes nothing.
    d.beacons("999:9:-40")
    d.beacons("100:2:-85") // the reading room's max RSSI is -80
    d.passTime(2000)
    assertEquals(SystemStatus.LOCATING, ModeManager.getSystemStatus())
    // −70 is stronger than the room's −80 limit, so the spot is entered now.
    d.beacons("100:2:-70")
    waitFor("the reading room") { title() == "Reading room" }
  }

  @Test
  fun aSpotWhosePlanExpiredShowsTheAlertOnceAndIsNotEntered() {
    Requests.syncData()
    Requests.syncVisits()
    synced()
    // The spot's plan is set to have expired before the home screen opens and loads it.
    db.updateSpot(db.getSpotBySpotObjectId("HMLob5Vn3d")!!.apply { planExpire = "2020-05-01" })
    home()
    d.beacons("200:1:-60")
    waitFor("the alert") { ShadowDialog.getLatestDialog()?.isShowing == true }
    d.dialogButton("positive")
    // The same beacon comes again at a new RSSI, and the test checks that no second alert appears.
    d.beacons("200:1:-61")
    d.passTime(2000)
    assertTrue(ShadowDialog.getShownDialogs().none { it.isShowing })
    assertNotEquals(SystemStatus.INDOOR_MODE, ModeManager.getSystemStatus())
  }

  @Test
  fun aLocationEntersOutdoorModeWithTheAddressWhichIsRepeatedEveryNotifyInterval() {
    // An interval of 1 makes the address repeat within waitFor's time.
    LocalStorage.notifyMeInterval = 1
    home()
    // Longitude −122.3325 is east of −130, so SeattleGeocoder gives the Seattle address with a
    // country code.
    d.setLocation(47.6067, -122.3325)
    waitFor("outdoor mode") { title() == "Outdoor mode" }
    assertEquals("1000 4th Ave, Seattle", description())
    assertTrue("Outdoor mode. 1000 4th Ave, Seattle" in spoken())
    // The last two spoken texts are the bare address, so a repeat speaks the address without the
    // mode title.
    waitFor("the address repeated") { spoken().takeLast(2) == listOf("1000 4th Ave, Seattle", "1000 4th Ave, Seattle") }
    d.passTime(3000) // updates come 2.5 s apart at the most
    // −135 is west of −130, so the geocoder returns the ocean address with no country.
    d.setLocation(47.6, -135.0) // at sea: an address with no country
    waitFor("the sea") { d.lastSpoken() == "North Pacific Ocean" }
  }

  @Test
  fun losingTheNetworkLeavesOutdoorModeForNoInternetAndBothSwitchesOffIsNoActiveMode() {
    home()
    val manager = d.app.getSystemService(ConnectivityManager::class.java)
    val cm = shadowOf(manager)
    // Network's int constructor is reached by reflection to build a network with id 1, which is
    // passed to the callbacks.
    val network = Network::class.java.getConstructor(Int::class.java).newInstance(1)
    // Kept so the connection can be restored below.
    val connected = manager.activeNetworkInfo
    cm.setActiveNetworkInfo(null)
    cm.networkCallbacks.forEach { it.onLost(network) } // while locating
    waitFor("no internet") { title() == "No internet connection" }
    cm.setActiveNetworkInfo(connected)
    cm.networkCallbacks.forEach { it.onAvailable(network) }
    waitFor("locating") { title() == "Locating" }
    d.setLocation(47.6067, -122.3325)
    waitFor("outdoor mode") { title() == "Outdoor mode" }
    cm.setActiveNetworkInfo(null)
    cm.networkCallbacks.forEach { it.onLost(network) }
    waitFor("no internet") { title() == "No internet connection" }
    // With both switches off and MainActivity finished by back, the fresh MainActivity that home()
    // opens reads the switches.
    LocalStorage.indoorModeSwitchStatus = false
    LocalStorage.outdoorModeSwitchStatus = false
    d.back()
    home()
    assertEquals(SystemStatus.NO_ACTIVE_MODE, ModeManager.getSystemStatus())
  }

  @Test
  fun facingADirectionAtASpotSpeaksWhatLiesThereAndALowAccuracyAsksForCalibration() {
    home()
    synced()
    d.beacons("100:1:-60")
    waitFor("the spot") { title() == "Library entrance" }
    // heading(90) sends a field of (−30, 0, −40) with gravity on z, that is, the device lies flat
    // and faces 90° from north.
    d.heading(90f)
    assertEquals("Reading room. Reading room, a few steps away.", d.lastSpoken())
    d.heading(180f)
    assertEquals("Main doors. Main doors, a few steps away.", d.lastSpoken())
    val sm = d.app.getSystemService(Context.SENSOR_SERVICE) as SensorManager
    // The first registered listener is given a low magnetometer accuracy, which should bring up
    // the calibration dialog.
    shadowOf(sm).listeners.first().onAccuracyChanged(sm.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD), SensorManager.SENSOR_STATUS_ACCURACY_LOW)
    d.settle()
    assertTrue(ShadowDialog.getLatestDialog().isShowing)
  }

  @Test
  fun demoModeWithTheGeneralSpotShowsAndSpeaksItWhateverTheBeacons() {
    // Set before home() so the screen opens in demo mode with the general spot.
    DemoMode.demoSpotObjectId = Constants.kGeneralDemoSpot
    home()
    val general = DemoMode.getGeneralDemoSpotContent()
    assertEquals(general.spotTitle, title())
    assertEquals("${general.spotTitle}. ${general.spotDesc}", d.lastSpoken())
    d.beacons("100:1:-60")
    d.passTime(2000)
    assertEquals(general.spotTitle, title())
    d.back()
    // With Dutch first in the list, the general demo spot is shown in Dutch.
    LocalStorage.userLanguagesListByOrder = arrayListOf(Language("nl-BE"))
    home()
    assertEquals("Hyatt hotel, hoofdingang", title())
    assertTrue(description().startsWith("Hallo en welkom."))
  }

  @Test
  fun aDemoCodeOfASyncedSpotShowsItAtHomeAndAnUnknownCodeIsRefused() {
    home()
    synced()
    d.tap("btnSettings")
    d.tap("Demo mode")
    // "-" types into the focused field, which is the dialog's. An unknown code shows the invalid
    // toast and leaves the dialog open.
    d.type("-", "ZZZZZ")
    assertEquals(d.app.getString(R.string.DEMO_INVALID_CODE), ShadowToast.getTextOfLatestToast())
    assertTrue(ShadowDialog.getLatestDialog().isShowing)
    // The code of a synced spot takes the user back to MainActivity, which then shows that spot.
    d.type("-", "LBEnt")
    assertEquals(MainActivity::class.java, d.activity!!.javaClass)
    waitFor("the demo spot") { title() == "Library entrance" }
  }

  @Test
  fun theHundredthLaunchAsksForARatingAndTheSeventyFifthOffersSharing() {
    val rater = d.app.getSharedPreferences("apprater", 0)
    // The count is set to 99, so this launch is the 100th.
    rater.edit().putLong("launchCount", 99).commit()
    home()
    d.dialogButton("positive") // Enjoying the app? Yes
    d.dialogButton("positive") // Rate it? OK, sure
    // The rating Intent is recorded in intents even though no activity of the app answers it.
    assertEquals("market://details?id=com.brilebex", d.intents.last().dataString)
    // Destroys the open activities, so the next home() starts a new launch that reads the count.
    d.close()
    // A count of 74 makes the next launch the 75th.
    rater.edit().putLong("launchCount", 74).commit()
    home()
    d.dialogButton("positive") // Share
    // The send Intent is wrapped in another Intent under EXTRA_INTENT, so the action is read from
    // the inner one.
    assertEquals(Intent.ACTION_SEND, d.intents.last().getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.action)
  }

  @Test
  fun eachButtonOpensItsScreen() {
    home()
    mapOf("btnNearby" to NearbyLocationsActivity::class.java, "btnRecordings" to RecordingsListActivity::class.java,
      "btnRecord" to RecordingStartActivity::class.java, "btnSettings" to PreferencesMainActivity::class.java).forEach { (button, screen) ->
      d.tap(button)
      assertEquals(screen, d.activity!!.javaClass)
      // Presses back until MainActivity is on top again, because a button may lead to more than
      // one screen.
      while (d.activity !is MainActivity) d.back()
    }
  }
}
