/*
 * Asks for the notification permission on Android 13 and later, then moves on to the next setup
 * screen; older versions skip ahead from onCreate. The allow button starts the system request. Its
 * result bumps a request counter in LocalStorage and sets newsNotifications and the OneSignal
 * subscription to match whether notifications are enabled. The dismiss button turns both off. Each
 * path ends in callNextActivity, which starts the next screen and finishes this one.
 */
package com.brilebex.view

import android.Manifest
import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.app.NotificationManagerCompat
import com.onesignal.OneSignal
import com.brilebex.databinding.ActivityNotificationsPermissionBinding
import com.brilebex.utils.Constants
import com.brilebex.utils.LocalStorage

class NotificationsPermissionActivity : AppCompatActivity() {

    private lateinit var binding: ActivityNotificationsPermissionBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Below API 33 there is no runtime notification permission to ask for; onCreate still goes
        // on to inflate the layout after finish is requested.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            callNextActivity()
        }

        binding = ActivityNotificationsPermissionBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.btnAllowPermission.setOnClickListener {
            requestNotificationsPermissions()
        }

        binding.btnDismissPermission.setOnClickListener {
            LocalStorage.notificationsPermissionDismissed = true
            LocalStorage.newsNotifications = false
            // If user declines permission, then we need to unsubscribe the user from One Signal too.
            OneSignal.setSubscription(false)
            callNextActivity()
        }


    }

    private fun requestNotificationsPermissions() {
        // 10005 is the notification permission request code
        ActivityCompat.requestPermissions(
            this,
            arrayOf(Manifest.permission.POST_NOTIFICATIONS),
            Constants.PERMISSION_REQUEST_NOTIFICATIONS
        )
    }

    override fun onResume() {
        super.onResume()

        // Runs after onCreate too, so a user whose notifications are already on is passed straight
        // through, and one who turns them on in settings and comes back is moved on.
        if (isNotificationPermissionGranted()) {
            callNextActivity()
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        if (requestCode == Constants.PERMISSION_REQUEST_NOTIFICATIONS) {
            // Increasing notification permission requests amount.
            LocalStorage.notificationsPermissionsRequestsAmount += 1

            // if notification permission not granted, disabling news notifications in LocalStorage
            // and in OneSignal by running method oneSignal.setSubscription(false)
            if (!isNotificationPermissionGranted()) {
                LocalStorage.newsNotifications = false
                // unsubscribing user from One signal
                OneSignal.setSubscription(false)
            } else {
                LocalStorage.newsNotifications = true
                OneSignal.setSubscription(true)
            }

            callNextActivity()
        }
    }

    private fun isNotificationPermissionGranted(): Boolean {
        // Reads the app-level enabled state rather than grantResults, so the outcome follows what
        // the system reports at that moment.
        return NotificationManagerCompat.from(this).areNotificationsEnabled()
    }

    private fun callNextActivity() {

        var permissionCallIntent: Intent = Intent(this, LanguagesIntroActivity::class.java)

        // API 31 and up goes to BluetoothPermissionActivity, as an API 33 device would; an API 30
        // device gets LanguagesIntroActivity.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            permissionCallIntent = Intent(this@NotificationsPermissionActivity, BluetoothPermissionActivity::class.java)
        }

        startActivity(permissionCallIntent)
        // Finishing keeps Back from returning to this screen.
        finish()
    }
}
