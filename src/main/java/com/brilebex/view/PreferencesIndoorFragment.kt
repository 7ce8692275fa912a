/*
 * Shows the indoor mode settings screen and keeps its two switches in step with the flags in
 * LocalStorage, which the layout is always redrawn from. Turning indoor mode on runs checks in
 * order: first location services, then on API 31 and up the Bluetooth scan and connect permissions
 * and the adapter state. Only after those checks is the delegate on PreferencesIndoorActivity told
 * to start ranging beacons. Permission answers arrive later in onRequestPermissionsResult, which
 * finishes the same path. The location alert switch can only be checked and used while indoor mode
 * is on.
 */
package com.brilebex.view

import android.Manifest
import android.app.AlertDialog
import android.bluetooth.BluetoothAdapter
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import androidx.preference.SwitchPreference
import com.brilebex.R
import com.brilebex.interfaces.IndoorModeStatusDelegate
import com.brilebex.utils.BluetoothStateListener
import com.brilebex.utils.GpsUtils
import com.brilebex.utils.LocalDB
import com.brilebex.utils.LocalStorage
import com.brilebex.utils.LocationServicesStateListener
import com.brilebex.utils.Utils

class PreferencesIndoorFragment : PreferenceFragmentCompat() {

    private companion object {
        /**
         * Ties the Bluetooth permission request to its answer; onRequestPermissionsResult ignores
         * results with any other code.
         */
        const val REQUEST_BLUETOOTH = 10006
    }

    /**
     * Null on a device without Bluetooth; the enabled check then reads false and ranging does not
     * start.
     */
    private val mBluetoothAdapter: BluetoothAdapter? = BluetoothAdapter.getDefaultAdapter()

    private var localDB: LocalDB? = null
    private var bluetoothStateListener: BluetoothStateListener? = null
    private var locationServicesStateListener: LocationServicesStateListener? = null

    /**
     * Set by initPreferencesIndoorMode, which onCreatePreferences runs before any listener or
     * layout update reads these.
     */
    private lateinit var spIndoorMode: SwitchPreference
    private lateinit var spCurrentLocationAlert: SwitchPreference

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        setPreferencesFromResource(R.xml.fragment_indoor_preferences, rootKey)
        localDB = LocalDB.getInstance(requireContext())


        // Order matters: preferences are inflated before lookup, and the switches are found before
        // the listeners and the layout use them.
        initPreferencesIndoorMode()
        setPreferencesIndoorModeChangeListeners()
        updatePreferencesIndoorModeLayout()
    }

    private fun initPreferencesIndoorMode() {
        // The cast throws if the inflated XML has no SwitchPreference under this key.
        spIndoorMode = findPreference<Preference>("spIndoorMode") as SwitchPreference
        spCurrentLocationAlert =
            findPreference<Preference>("spCurrentLocationAlert") as SwitchPreference
    }

    private fun askUserToTurnOnLocationsServices() {
        context?.let {
            // The result is ignored and the switch stays off, so the user has to flip it again
            // after enabling location.
            GpsUtils(it).turnGPSOn(object : GpsUtils.OnGpsListener {
                override fun gpsStatus(isGPSEnable: Boolean) {}
            })
        }
    }

    private fun updatePreferencesIndoorModeLayout() {
        // runOnUiThread runs at once when already on the main thread, so callers in listeners and
        // dialogs see the switches updated on return.
        requireActivity().runOnUiThread {
            spIndoorMode.isChecked = LocalStorage.indoorModeSwitchStatus
            // Checked only when both flags are true; with indoor mode off and auto speech on, it
            // shows off while the stored auto speech value is kept.
            spCurrentLocationAlert.isChecked =
                LocalStorage.indoorModeSwitchStatus && LocalStorage.autoSpeechOnEnterOrExitSpot
            spCurrentLocationAlert.isSelectable = LocalStorage.indoorModeSwitchStatus
            spCurrentLocationAlert.isEnabled = LocalStorage.indoorModeSwitchStatus
        }
    }

    /**
     * on API 31+ when the Bluetooth permissions were already requested twice we send user to the app settings
     */
    private fun showDialogToOpenSettings() {
        val alertDialogBuilder = context?.let { Utils.getAlertDialogBuilder(it) }
        alertDialogBuilder!!
            .setMessage(R.string.nearby_devices_permission_info)
            .setTitle(R.string.nearby_devices_permission_is_required)
            .setCancelable(false)
            .setNegativeButton(getString(R.string.not_now_button)) { _, _ ->
                Utils.showToast(getString(R.string.nearby_devices_permission_is_required))
                updatePreferencesIndoorModeLayout()
            }
            .setPositiveButton(getString(R.string.open_settings_alert_dialog_button_text)) { _, _ ->
                openSettings()
            }

        // The flag is cleared before the dialog, so the screen reads indoor mode off whichever
        // button is pressed.
        LocalStorage.indoorModeSwitchStatus = false
        updatePreferencesIndoorModeLayout()
        val dialog = alertDialogBuilder.create()
        // A failure to show the dialog is only logged; the switch already reads off.
        try {
            dialog.show()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun openSettings() {
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        // The package URI points the details screen at this app.
        intent.data = Uri.fromParts("package", context?.packageName, null)
        startActivity(intent)
    }

    private fun requestBluetoothPermissions() {
        // Requested through the fragment, so the answer comes back to onRequestPermissionsResult
        // below.
        requestPermissions(
            arrayOf(
                Manifest.permission.BLUETOOTH_SCAN,
                Manifest.permission.BLUETOOTH_CONNECT
            ),
            REQUEST_BLUETOOTH
        )
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        if (requestCode == REQUEST_BLUETOOTH) {
            // Counted on every answer, granted or not; the switch listener reads it to choose
            // between asking again and sending the user to settings.
            LocalStorage.bluetoothPermissionsRequestsAmount += 1
            // If request is cancelled, the result arrays are empty.
            if (grantResults.isNotEmpty()
                && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED
            ) {
                // Permission is granted. Continue the action or workflow
                LocalStorage.indoorModeSwitchStatus = true
                PreferencesIndoorActivity.indoorModeStatusDelegate?.indoorModeStartRangingBeacons()
            } else {
                Utils.showToast(getString(R.string.bluetooth_is_required))
                LocalStorage.indoorModeSwitchStatus = false
            }
            // Needed because the change listener returned before this answer came, so the switch
            // would not reflect the new flag otherwise.
            updatePreferencesIndoorModeLayout()
        }
    }

    private fun setPreferencesIndoorModeChangeListeners() {
        spIndoorMode.onPreferenceChangeListener =
            Preference.OnPreferenceChangeListener { preference, newValue ->
                if (newValue == true) {
                    if (!Utils.isLocationServicesEnabled()) {
                        askUserToTurnOnLocationsServices()
                        // Returning false rejects the change, keeping the switch off while the
                        // location prompt is shown.
                        return@OnPreferenceChangeListener false
                    }

                    // Below API 31 the scan and connect permissions do not exist, so no request is
                    // made and ranging starts at once.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
                        LocalStorage.indoorModeSwitchStatus = true
                        PreferencesIndoorActivity.indoorModeStatusDelegate?.indoorModeStartRangingBeacons()
                    } else {
                        if (Utils.checkBluetoothPermissions()) {
                            // With permissions granted but Bluetooth off, the flag stays false, so
                            // the listener returns false and the switch does not move.
                            if (mBluetoothAdapter?.isEnabled == true) {
                                LocalStorage.indoorModeSwitchStatus = true
                                updatePreferencesIndoorModeLayout()
                                PreferencesIndoorActivity.indoorModeStatusDelegate?.indoorModeStartRangingBeacons()
                            }
                        } else {
                            // With the counter at 0 or 1 the system prompt is shown; at 2 or more
                            // the settings dialog is shown instead.
                            if (LocalStorage.bluetoothPermissionsRequestsAmount < 2) {
                                // The answer comes later, so the flag is still false here and this
                                // change is rejected; onRequestPermissionsResult turns the switch
                                // on if granted.
                                requestBluetoothPermissions()
                            } else {
                                showDialogToOpenSettings()
                            }
                        }
                    }

                    updatePreferencesIndoorModeLayout()

                } else {
                    LocalStorage.indoorModeSwitchStatus = false
                    updatePreferencesIndoorModeLayout()
                    // The delegate may be null; the ?. calls then do nothing, but the flag and
                    // switch are still cleared.
                    PreferencesIndoorActivity.indoorModeStatusDelegate?.indoorModeStopRangingBeacons()
                    PreferencesIndoorActivity.indoorModeStatusDelegate?.indoorModeExitSpot()
                }

                updatePreferencesIndoorModeLayout()

                // The layout has already been set from LocalStorage, which decides what is shown, so
                // the switch takes the new value only when it was stored.
                LocalStorage.indoorModeSwitchStatus == newValue
            }

        spCurrentLocationAlert.onPreferenceChangeListener =
            Preference.OnPreferenceChangeListener { preference, newValue ->
                LocalStorage.autoSpeechOnEnterOrExitSpot = newValue as Boolean
                updatePreferencesIndoorModeLayout()
                true
            }
    }

}
