/*
 * Tests the news-notifications screen reached from the hub. Turning the switch off only stores
 * false. Turning it on while the system has notifications disabled asks for the notification
 * permission, and a grant stores true, counts one request and turns on the OneSignal subscription.
 * After two denials, the third tap shows a settings dialog instead of asking again.
 */
package com.brilebex

import android.app.NotificationManager
import android.content.Context
import com.brilebex.utils.LocalStorage
import com.brilebex.view.PreferencesMainActivity
import com.brilebex.view.PreferencesNotificationsActivity
import com.onesignal.OneSignal
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** News notifications (J35): the switch, the notification permission it asks for on Android 13+, and OneSignal. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h2000dp")
class SettingsNotificationsTest : SettingsSteps() {
  /**
   * The shadow notification manager sets whether the app may post notifications, which here
   * decides whether turning the switch on brings up the prompt.
   */
  private val notifications = shadowOf(d.app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)

  init {
    LocalStorage.newsNotifications = true
    LocalStorage.notificationsPermissionsRequestsAmount = 0
  }

  private fun openNotificationsFromHub() {
    d.launch(PreferencesMainActivity::class.java)
    d.tap("Notifications")
    assertEquals(PreferencesNotificationsActivity::class.java, d.activity!!.javaClass)
  }

  @Test
  fun grantedPermissionTurnsNewsOnAndSubscribes() {
    openNotificationsFromHub()
    assertTrue(switch("spNewsNotifications").isChecked)
    d.tap("News notifications")
    assertFalse(LocalStorage.newsNotifications)

    notifications.setNotificationsEnabled(false)
    // The subscription is cleared first, so reading true afterwards can only come from the grant.
    OneSignal.setSubscription(false)
    d.tap("News notifications")
    assertFalse(switch("spNewsNotifications").isChecked)
    notifications.setNotificationsEnabled(true)  // as the system does when the permission is granted
    d.answerPermissions(grant = true)
    assertTrue(LocalStorage.newsNotifications)
    assertEquals(1, LocalStorage.notificationsPermissionsRequestsAmount)
    assertTrue(OneSignal.getSubscription())
    assertTrue(switch("spNewsNotifications").isChecked)
  }

  @Test
  fun permissionDeniedTwiceLeadsToTheSettingsDialog() {
    LocalStorage.newsNotifications = false
    notifications.setNotificationsEnabled(false)
    openNotificationsFromHub()
    repeat(2) {
      d.tap("News notifications")
      d.answerPermissions(grant = false)
      assertFalse(LocalStorage.newsNotifications)
      assertFalse(switch("spNewsNotifications").isChecked)
    }
    assertEquals(2, LocalStorage.notificationsPermissionsRequestsAmount)
    // The third tap leaves the same lastRequestedPermission object, so it made no new request.
    val asked = shadowOf(d.activity!!).lastRequestedPermission
    d.tap("News notifications")
    assertSame(asked, shadowOf(d.activity!!).lastRequestedPermission)
    assertTrue(d.screen().contains("Notifications are off"))
    d.dialogButton("Not now")
    assertFalse(LocalStorage.newsNotifications)
  }
}
