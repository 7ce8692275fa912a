/*
 * Gates app start on an update check. Requests fetches the store version, which is stored and
 * passed to GoogleInAppUpdate, and the isUpdateAvailable LiveData is observed. A false value or a
 * failed lookup moves on through callNextActivity, while the update flow's outcome returns in
 * onActivityResult. onResume resumes a pending update and onStop unregisters the update listener.
 * callNextActivity opens the first unmet setup step and closes the splash.
 */
package com.brilebex.view

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.util.Log

import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer

import com.google.android.play.core.install.model.ActivityResult
import com.google.android.play.core.install.model.AppUpdateType
import com.brilebex.httprequests.Requests
import com.brilebex.utils.Constants
import com.brilebex.utils.GoogleInAppUpdate
import com.brilebex.utils.LocalStorage

class SplashScreenActivity : AppCompatActivity() {

  private val TAG: String = SplashScreenActivity::class.java.name

  private lateinit var googleInAppUpdate : GoogleInAppUpdate
  /**
   * Set only in onGetVersionSuccess; onActivityResult reads it, relying on the update flow having
   * been started from that success path.
   */
  private lateinit var remoteVersionNumber: String

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    googleInAppUpdate = GoogleInAppUpdate(this, this)

    Requests.getPlayStoreVersionNumber(object: Requests.OnGetGooglePlayVersionListener {
      override fun onGetVersionSuccess(versionNumber: String) {
        remoteVersionNumber = versionNumber
        googleInAppUpdate.checkForUpdate(remoteVersionNumber)
      }
      override fun onGetVersionFailure(message: String) {
        Log.d(TAG, message)
        callNextActivity()
      }
    })

    // A true value only logs, so the splash stays until the update flow reports back; a null value
    // does nothing.
    googleInAppUpdate.isUpdateAvailable.observe(this, Observer {
      if (it == true) {
        Log.d(TAG, "Update is available")
      } else if (it == false) {
        callNextActivity()
      }
    })

  }

  override fun onStop() {
    super.onStop()
    googleInAppUpdate.unregisterGoogleUpdateListener()
  }

  override fun onResume() {
    super.onResume()
    googleInAppUpdate.resumeUpdate()
  }

  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)
    if (requestCode == GoogleInAppUpdate.GOOGLE_UPDATE_RQ_CODE) {
      if (resultCode != Activity.RESULT_OK) {
        Log.d(TAG, "in app update cancelled")
        googleInAppUpdate.unregisterGoogleUpdateListener()
        // A declined update is offered again when the update type for the remote version is
        // IMMEDIATE, otherwise the user continues into the app.
        val type = googleInAppUpdate.getUpdateType(remoteVersionNumber)
        if (type == AppUpdateType.IMMEDIATE) { // Check for the update again.
          googleInAppUpdate.checkForUpdate(remoteVersionNumber)
        } else {
          callNextActivity()
        }
      } else if (resultCode == Activity.RESULT_OK) {
        Log.d(TAG, "in app update in progress")
      } else if (resultCode == ActivityResult.RESULT_IN_APP_UPDATE_FAILED) {
        Log.d(TAG, "in app update failed")
        googleInAppUpdate.unregisterGoogleUpdateListener()
        googleInAppUpdate.checkForUpdate(remoteVersionNumber)
      } else if (resultCode == Activity.RESULT_CANCELED) {
        Log.d(TAG, "in app update canceled")
        googleInAppUpdate.unregisterGoogleUpdateListener()
        finish()
      }
    }

  }

  // This function determines which activity should be called next
  // based on the user's current state.
  private fun callNextActivity() {
    // Checks run in order and the first unmet step wins. For example, with onboarding done, terms
    // current, location granted, and Android 13 with notifications off, no prior request and no
    // dismissal, this opens NotificationsPermissionActivity even when Bluetooth permissions are
    // missing.
    val intent: Intent? = if (!LocalStorage.onboardingPresented) {
      Intent(this, OnboardingActivity::class.java) // Onboarding
    } else if (LocalStorage.termsVersion == null || LocalStorage.termsVersion != Constants.kTermsVersion) {
      Intent(this, LegalsActivity::class.java) // Terms and Conditions
    } else if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
      Intent(this, LocationPermissionActivity::class.java) // Location permissions
    } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && !NotificationManagerCompat.from(this).areNotificationsEnabled()
      && LocalStorage.notificationsPermissionsRequestsAmount < 1 && !LocalStorage.notificationsPermissionDismissed) {
      Intent(this, NotificationsPermissionActivity::class.java) // Notification permissions
    } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && (ContextCompat.checkSelfPermission(this, Manifest.permission.BLUETOOTH_SCAN) != PackageManager.PERMISSION_GRANTED
              || ContextCompat.checkSelfPermission(this, Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED)
      && LocalStorage.bluetoothPermissionsRequestsAmount < 1 && !LocalStorage.bluetoothPermissionDismissed) {
      Intent(this, BluetoothPermissionActivity::class.java) // Bluetooth permissions
    } else if (!LocalStorage.onLanguageSelected) { // If the user hasn't selected a language,
      // we send him to the languages intro screen
      Intent(this, LanguagesIntroActivity::class.java)
    } else { // Else, the user is onboarded.
      Intent(this, MainActivity::class.java) // Home page (main activity).
    }

    startActivity(intent)
    // Finishing removes the splash from the back stack so Back does not return to it.
    finish()
  }

}
