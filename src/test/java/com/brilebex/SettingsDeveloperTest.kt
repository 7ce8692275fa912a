package com.brilebex

import android.Manifest
import android.app.Application
import android.bluetooth.BluetoothAdapter
import android.widget.NumberPicker
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.brilebex.view.DevelopersActivity
import com.brilebex.view.PreferencesMainActivity
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.net.HttpURLConnection
import java.net.URL

/** Developer mode (J12): five quick taps on the version, the ranged beacons with their spots' max RSSI, and
 *  setting a max RSSI on the server. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h2000dp")
class SettingsDeveloperTest : SettingsSteps() {

  /** The spot as the stand-in server holds it. */
  private fun serverSpot(id: String): JSONObject {
    // Posting an empty JSON object returns every spot the server holds, and first() throws if the
    // id is not among them.
    val c = URL("http://127.0.0.1:${Device.server}/services/spots/syncSpots").openConnection() as HttpURLConnection
    c.requestMethod = "POST"; c.doOutput = true; c.setRequestProperty("Content-Type", "application/json")
    c.outputStream.use { it.write("{}".toByteArray()) }
    val spots = JSONArray(c.inputStream.bufferedReader().readText())
    return (0 until spots.length()).map { spots.getJSONObject(it) }.first { it.getString("spot_object_id") == id }
  }

  /** "major:minor" to the max RSSI shown in each row of the beacon table. */
  private fun table(): Map<String, String> = (d.find("beaconsRecyclerView") as RecyclerView).let { list ->
    (0 until list.childCount).map { list.getChildAt(it) }.associate { row ->
      fun text(id: Int) = row.findViewById<TextView>(id).text.toString()
      text(R.id.tvBeaconMajor) + ":" + text(R.id.tvBeaconMinor) to text(R.id.tvMaxRssi)
    }
  }

  /** Taps "Set" in the row of this beacon and returns the max RSSI picker it opens. */
  private fun openPicker(majorMinor: String): NumberPicker {
    val list = d.find("beaconsRecyclerView") as RecyclerView
    val row = (0 until list.childCount).map { list.getChildAt(it) }.first {
      it.findViewById<TextView>(R.id.tvBeaconMajor).text.toString() + ":" + it.findViewById<TextView>(R.id.tvBeaconMinor).text == majorMinor }
    row.findViewById<TextView>(R.id.btnSetMaxRssi).performClick()
    d.settle()
    return d.find("picker") as NumberPicker
  }

  @Test
  fun developerModeListsBeaconsAndSetsMaxRssiOnTheServer() {
    syncSpots()
    shadowOf(d.app as Application).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT)
    d.launch(PreferencesMainActivity::class.java)
    val version = pref("pAppVersion").title.toString()
    // Four taps, a 1600 ms pause, then a fifth tap must not open developer mode, because the run
    // of taps starts over after the pause.
    repeat(4) { d.tap(version) }
    d.passTime(1600)
    d.tap(version)
    assertEquals(PreferencesMainActivity::class.java, d.activity!!.javaClass)
    // The tap before this line opened a new run, so four more taps make five.
    repeat(4) { d.tap(version) }
    assertEquals(DevelopersActivity::class.java, d.activity!!.javaClass)
    assertEquals(1, d.intents.count { it.action == BluetoothAdapter.ACTION_REQUEST_ENABLE })
    d.answerPermissions(true) // the system's prompt: turn Bluetooth on

    try {
      d.beacons("100:2:-60 100:1:-70 999:9:-50")
      // Ranged beacons reach the table asynchronously, so this allows up to 40 rounds of 500 ms
      // app time plus 100 ms real time.
      repeat(40) { if (table().size < 3) { d.passTime(500); Thread.sleep(100) } }
      assertEquals(mapOf("100:2" to "-80", "100:1" to "∞", "999:9" to "Not RH Spot"), table())

      // The picker counts down from -30 dBm: value 50 is -80 dBm and value 40 is -70 dBm.
      assertEquals(50, openPicker("100:2").value)  // -80 dBm
      d.tap("numberPickerSetButton")
      // This is a fixed wait, because nothing on the server changes that could be polled for.
      Thread.sleep(300); d.settle()
      // Setting the max RSSI the spot already has leaves the server's updated_at as it was at the
      // sync.
      assertEquals("2024-03-01 09:00:00 GMT", serverSpot("LBRdg2Pz8c").getString("updated_at"))

      openPicker("100:2").value = 40
      d.tap("numberPickerSetButton")
      waitFor("max RSSI on the server") { serverSpot("LBRdg2Pz8c").getInt("max_rssi") == -70 }
    } finally {
      // An empty string clears the ranged beacons for the tests after this one.
      d.beacons("")
      d.back()  // stops ranging the region indoor mode shares
    }
  }
}
