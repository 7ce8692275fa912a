/*
 * Shows one switch that turns news notifications on or off, keeping LocalStorage and the OneSignal
 * subscription in step with it. On Android 13 and later, turning the switch on first checks
 * whether notifications are allowed. If they are not, the change is rejected, and the fragment
 * either asks for the POST_NOTIFICATIONS permission or, after two answered requests, offers a
 * dialog that opens the app's system settings. The permission answer arrives in
 * onRequestPermissionsResult, which counts the request and, when notifications are now enabled,
 * completes the switch-on that was refused earlier.
 */
package com.brilebex.view

import android.Manifest
import android.app.AlertDialog
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import androidx.core.app.NotificationManagerCompat
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import androidx.preference.SwitchPreference
import com.onesignal.OneSignal
import com.brilebex.R
import com.brilebex.utils.Constants
import com.brilebex.utils.LocalStorage
import com.brilebex.utils.Utils

class PreferencesNotificationsFragment : PreferenceFragmentCompat() {

    private lateinit var spNewsNotifications: SwitchPreference

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        setPreferencesFromResource(R.xml.fragment_notifications_preferences, rootKey)
        initNotificationSettingsScreen()
    }

    private fun requestNotificationsPermissions() {
        // 10005 is the request code for this permission request; requested through the fragment,
        // so the answer comes back to onRequestPermissionsResult below.
        requestPermissions(
            arrayOf(Manifest.permission.POST_NOTIFICATIONS),
            Constants.PERMISSION_REQUEST_NOTIFICATIONS
        )
    }

    private fun initNotificationSettingsScreen() {
        spNewsNotifications = findPreference("spNewsNotifications")!!
        spNewsNotifications.isChecked = LocalStorage.newsNotifications
        spNewsNotifications.onPreferenceChangeListener =
            Preference.OnPreferenceChangeListener { _: Preference, newValue: Any? ->
                if (newValue as Boolean) {
                    // POST_NOTIFICATIONS is a runtime permission only from API 33; older versions
                    // accept the change right away.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        if (isNotificationPermissionGranted()) {
                            LocalStorage.newsNotifications = true
                            OneSignal.setSubscription(true)
                        } else {
                            spNewsNotifications.isChecked = false
                            // The counter only grows in onRequestPermissionsResult, so the first
                            // two attempts show the system prompt and later ones show the settings
                            // dialog instead.
                            if (LocalStorage.notificationsPermissionsRequestsAmount < 2) {
                                requestNotificationsPermissions()
                            } else {
                                showDialogToOpenSettings()
                            }
                            return@OnPreferenceChangeListener false
                        }
                    } else {
                        LocalStorage.newsNotifications = true
                        OneSignal.setSubscription(true)
                    }
                } else {
                    LocalStorage.newsNotifications = false
                }
                true
            }
    }

    /**
     * Every answer to this request code counts toward the limit, whether it was granted or not.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        if (requestCode == Constants.PERMISSION_REQUEST_NOTIFICATIONS) {
            LocalStorage.notificationsPermissionsRequestsAmount += 1
            if (isNotificationPermissionGranted()) {
                LocalStorage.newsNotifications = true
                OneSignal.setSubscription(true)
                // Setting isChecked directly does not run the change listener, so the stored flag
                // and the subscription are set here by hand.
                spNewsNotifications.isChecked = true
            }
        }
    }

    private fun isNotificationPermissionGranted(): Boolean {
        // areNotificationsEnabled is false both when the permission is missing and when the user
        // has blocked notifications, so either case keeps the switch off.
        return NotificationManagerCompat.from(context!!).areNotificationsEnabled()
    }

    private fun showDialogToOpenSettings() {
        val alertDialogBuilder = context?.run { Utils.getAlertDialogBuilder(this) }
        alertDialogBuilder!!.setMessage(R.string.notifications_permission_alert_dialog_info)
            .setTitle(R.string.notifications_permission_alert_dialog_title)
            .setCancelable(false).setNegativeButton(getString(R.string.not_now_button)) { _, _ -> }
            .setPositiveButton(getString(R.string.open_settings_alert_dialog_button_text)) { _, _ ->
                openSettings()
            }
        val alertDialog: AlertDialog = alertDialogBuilder.create()
        try {
            alertDialog.show()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun openSettings() {
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        // Targets this app's details page in system settings, where notifications can be allowed.
        intent.data = Uri.fromParts("package", context?.packageName, null)
        startActivity(intent)
    }
}
