/*
 * Launches the app on a new Device and checks that the screen it settles on is OnboardingActivity,
 * the path a fresh install takes from the splash.
 */
package com.brilebex

import com.brilebex.view.OnboardingActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LaunchTest {
  @Test
  fun freshInstallRoutesFromSplashToOnboarding() {
    val device = Device()
    device.launchApp()
    assertEquals(OnboardingActivity::class.java, device.activity!!.javaClass)
  }
}
