/*
 * Covers the zones list in the BrileBex tab of Nearby, and NearbySpotsActivity. syncZones fills
 * the zones and spots through the app's own sync, and titles then come in the user's first
 * language, Spanish after NearbyTest's reset. Tapping a zone opens a dialog whose buttons either
 * simulate it, which sets DemoMode.demoSpotObjectId, or list its spots. The empty state offers
 * links to the radius dialog, the language settings and a contact mail.
 */
package com.brilebex

import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import com.brilebex.utils.DemoMode
import com.brilebex.view.LanguagesListByOrderActivity
import com.brilebex.view.NearbyLocationsActivity
import com.brilebex.view.NearbySpotsActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

class NearbyZonesTest : NearbyTest() {
  @Test
  fun zonesInRangeShowInTheUsersFirstLanguageNearestFirstAndSimulateTurnsDemoModeOn() {
    syncZones()
    locate()
    openNearby()
    waitForRows("locationsList", "tvTitle", listOf("Museo del Puerto", "Biblioteca Municipal"))
    // Distances show as whole meters, in the kilometre units set by the reset, nearest first.
    assertEquals(listOf("180 meters", "667 meters"), rows("locationsList", "tvDistance"))
    d.tap("Museo del Puerto")
    d.tap("btnSimulateDialog")
    // The zone's first spot (lowest major/minor) is simulated and Nearby closes.
    assertEquals("HMLob5Vn3d", DemoMode.demoSpotObjectId)
    // No activity is left in front once Nearby closes.
    assertNull(d.activity)
  }

  @Test
  fun noZoneInRangeShowsTheLinksToTheRadiusTheLanguagesAndUs() {
    syncZones()
    // This fix is about 0.0945 degrees north of LAT, some 10.5 km, so no zone lies within the 1000
    // m radius.
    locate(47.7030, -122.3280)
    openNearby()
    waitFor("empty state") { shown("rlNoData") }
    d.tap("tvIncreaseDistance")
    d.find("rel_250meters")
    // The radius dialog is known to be open because its 250 m option is found; it is then closed
    // without a change.
    d.tap("tvDialogCancel")
    d.tap("tvAddLanguage")
    assertEquals(LanguagesListByOrderActivity::class.java, d.activity!!.javaClass)
    d.back()
    val mail = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"))
    // Registers an app for mailto sends so the contact link has a handler to start.
    shadowOf(d.app.packageManager).addResolveInfoForIntent(mail, ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "mail.app"; name = "Mail" } })
    val sent = startedBy { d.find("tvContactUs").performClick() }!!
    assertEquals(Intent.ACTION_SENDTO, sent.action)
    assertEquals(listOf("feedback@support.example"), sent.getStringArrayExtra(Intent.EXTRA_EMAIL)!!.toList())
    // The mail body reports the state of location services.
    assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT)!!.contains("Location Services = On"))
  }

  @Test
  fun aZoneOpensItsSpotsAndSimulatingOneTurnsDemoModeOn() {
    syncZones()
    // Zones and their spots without an address are still searched, by their titles.
    db.writableDatabase.execSQL("UPDATE zones SET zone_address = NULL")
    locate()
    openNearby()
    waitForRows("locationsList", "tvTitle", listOf("Museo del Puerto", "Biblioteca Municipal"))
    d.type("etSearch", "museo")
    assertEquals(listOf("Museo del Puerto"), rows("locationsList", "tvTitle"))
    d.tap("Museo del Puerto")
    // The neutral button opens the zone's spots.
    d.dialogButton("neutral")
    assertEquals(NearbySpotsActivity::class.java, d.activity!!.javaClass)
    // Spot titles also come in Spanish.
    assertEquals(listOf("Vestíbulo del museo", "Sala de barcos"), rows("lvSpotsList", "tvNearbySpotTitle"))
    d.type("etSearch", "barcos")
    assertEquals(listOf("Sala de barcos"), rows("lvSpotsList", "tvNearbySpotTitle"))
    d.tap("Sala de barcos")
    d.dialogButton("positive")
    // Simulating a single spot sets its object id and returns to Nearby, whereas simulating the
    // zone closes Nearby.
    assertEquals("HMGal9Kt6e", DemoMode.demoSpotObjectId)
    assertEquals(NearbyLocationsActivity::class.java, d.activity!!.javaClass)
    // Started without a zone, the screen lists nothing.
    d.launch(NearbySpotsActivity::class.java)
    assertEquals(emptyList<String>(), rows("lvSpotsList", "tvNearbySpotTitle"))
  }
}
