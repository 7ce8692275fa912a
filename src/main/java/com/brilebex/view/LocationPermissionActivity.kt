/*
 * Onboarding step for fine location. One button shows the system request, the other skips, and a
 * grant found on resume moves on by itself. Every way out goes through callNextActivity, which
 * picks the next onboarding screen and finishes this one.
 */
package com.brilebex.view

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import com.brilebex.databinding.ActivityLocationPermissionBinding
import com.brilebex.utils.Constants
import com.brilebex.utils.LocalStorage
import com.brilebex.utils.Utils

class LocationPermissionActivity : AppCompatActivity() {

    private lateinit var binding: ActivityLocationPermissionBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityLocationPermissionBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.btnAllowPermission.setOnClickListener {
            // The answer, grant or denial, comes back in onRequestPermissionsResult under the same
            // request code.
            ActivityCompat.requestPermissions(
                this,
                arrayOf(Manifest.permission.ACCESS_FINE_LOCATION),
                Constants.PERMISSION_REQUEST_ACCESS_FINE_LOCATION
            )
        }

        // Skipping stores nothing: neither a request count nor a dismissed flag.
        binding.btnDismissPermission.setOnClickListener {
            callNextActivity()
        }
    }

    override fun onResume() {
        super.onResume()

        // Covers location granted already or in system settings. A screen that
        // onRequestPermissionsResult has already finished does not move on a second time.
        if (!isFinishing && isLocationPermissionGranted()) {
            callNextActivity()
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        if (requestCode == Constants.PERMISSION_REQUEST_ACCESS_FINE_LOCATION) {
            // Counts each answered request, whatever the outcome, then moves on.
            LocalStorage.locationPermissionsRequestsAmount += 1
            callNextActivity()
        }
    }

    /**
     * Only fine location counts, so a user who allows approximate location alone is still treated
     * as not granted.
     */
    private fun isLocationPermissionGranted(): Boolean {
        return ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
    }

    /**
     * The steps after location, in the order of SplashScreenActivity.callNextActivity.
     */
    private fun callNextActivity() {
        // The checks run in order and the first match wins. First come notifications on Android 13
        // and up, then Bluetooth scan and connect on Android 12 and up, each only while never
        // requested and not dismissed. Then comes the language choice, then home. Example: on
        // Android 12, with Bluetooth asked once and a language chosen, the checks fail on SDK
        // level, request count and language flag, so MainActivity opens.
        val nextActivity = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && !NotificationManagerCompat.from(this).areNotificationsEnabled()
            && LocalStorage.notificationsPermissionsRequestsAmount < 1 && !LocalStorage.notificationsPermissionDismissed) {
            NotificationsPermissionActivity::class.java
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && !Utils.checkBluetoothPermissions()
            && LocalStorage.bluetoothPermissionsRequestsAmount < 1 && !LocalStorage.bluetoothPermissionDismissed) {
            BluetoothPermissionActivity::class.java
        } else if (!LocalStorage.onLanguageSelected) {
            LanguagesIntroActivity::class.java
        } else {
            MainActivity::class.java
        }

        startActivity(Intent(this, nextActivity))
        // Finishing removes this screen from the back stack, so Back does not return to the
        // location request.
        finish()
    }
}
