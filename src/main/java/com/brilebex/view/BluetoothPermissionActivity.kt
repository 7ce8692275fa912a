/*
 * Asks once for the Bluetooth scan and connect permissions, then moves on to
 * LanguagesIntroActivity. It moves on when the user dismisses the prompt, when the system dialog
 * returns, or when the permissions are found already granted on resume. The outcome is saved in
 * LocalStorage: indoor mode is turned on only if the permissions end up granted, and each answered
 * request is counted.
 */
package com.brilebex.view

import android.Manifest
import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import com.brilebex.databinding.ActivityBluetoothPermissionBinding
import com.brilebex.utils.Constants
import com.brilebex.utils.LocalStorage
import com.brilebex.utils.Utils

class BluetoothPermissionActivity : AppCompatActivity() {

    //Ui Elements
    private lateinit var binding: ActivityBluetoothPermissionBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        /* Support Fragmentation - From version 12 and above */
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            callNextActivity()
        }

        binding = ActivityBluetoothPermissionBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.btnAllowPermission.setOnClickListener {
            requestBluetoothPermissions()
        }
        binding.btnDismissPermission.setOnClickListener {
            // Records the refusal and keeps indoor mode off while the permissions are missing.
            LocalStorage.bluetoothPermissionDismissed = true
            LocalStorage.indoorModeSwitchStatus=false
            callNextActivity()
        }
    }



    private fun requestBluetoothPermissions() {

        ActivityCompat.requestPermissions(
            this,
            arrayOf(
                Manifest.permission.BLUETOOTH_SCAN,
                Manifest.permission.BLUETOOTH_CONNECT
            ),
            Constants.PERMISSION_REQUEST_BLUETOOTH_SCAN_AND_CONNECT
        )

    }


    override fun onResume() {
        super.onResume()

        // Moves on when the permissions are already granted, for instance after returning from
        // system settings.
        if (Utils.checkBluetoothPermissions()) {
            callNextActivity()
        }

    }


    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        if (requestCode == Constants.PERMISSION_REQUEST_BLUETOOTH_SCAN_AND_CONNECT) {

            // Counts every answered request, whether granted or not.
            LocalStorage.bluetoothPermissionsRequestsAmount =
                LocalStorage.bluetoothPermissionsRequestsAmount + 1

            // Indoor mode follows the actual grant state rather than the grantResults array.
            LocalStorage.indoorModeSwitchStatus = Utils.checkBluetoothPermissions()

            //Whichever the result of the permission, move on
            callNextActivity()
        }
    }


    private fun callNextActivity() {
        val nextIntent = Intent(this, LanguagesIntroActivity::class.java)
        startActivity(nextIntent)
        // finish removes this screen from the back stack, so pressing back does not return to the
        // permission prompt.
        finish()
    }



}
