/*
 * Shows and edits the app's main settings screen, reading current values from LocalStorage and
 * DemoMode and writing user changes back to them. onCreatePreferences binds each preference from
 * the XML by key, installs click and change handlers, refreshes summaries and registers a sync
 * delegate with MainActivity, in that order. updatePreferencesMainLayout is the main redraw path:
 * it runs on resume, on each shared-preference change while resumed, and after state-changing
 * callbacks, posting its work to the UI thread. Two click counters, each zeroed by its own
 * countdown timer, turn five quick taps on the sync row or the version row into hidden actions.
 */
package com.brilebex.view

import android.bluetooth.BluetoothAdapter
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.InputFilter
import android.view.Gravity
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.LinearLayout

import androidx.appcompat.app.AppCompatDelegate
import androidx.core.content.ContextCompat
import androidx.core.os.ConfigurationCompat
import androidx.preference.DialogPreference
import androidx.preference.ListPreference
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import androidx.preference.SwitchPreference

import com.brilebex.App
import com.brilebex.R
import com.brilebex.httprequests.Requests
import com.brilebex.interfaces.DataSyncDelegate
import com.brilebex.utils.AnalyticsManager
import com.brilebex.utils.BluetoothStateListener
import com.brilebex.utils.Constants
import com.brilebex.utils.DemoMode
import com.brilebex.utils.LocalStorage
import com.brilebex.utils.LocationServicesStateListener
import com.brilebex.utils.ModeManager
import com.brilebex.utils.SeekBarPreferenceNew
import com.brilebex.utils.Utils

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

import unnamed.SeekBarPreferenceFragment

/**
 * The class is its own OnSharedPreferenceChangeListener, so between onResume and onPause any
 * preference write, including writes made by its own handlers, triggers a full summary refresh.
 */
class PreferencesMainFragment : PreferenceFragmentCompat(), SharedPreferences.OnSharedPreferenceChangeListener {
    private var referenceApplication: App? = null
    /**
     * Set only by createLocationServicesStateListener and createBluetoothStateListener; each holds
     * a callback that updates LocalStorage and the indoor delegate when that service turns off.
     */
    private var locationServicesStateListener: LocationServicesStateListener?= null
    private var bluetoothStateListener: BluetoothStateListener? = null
    /**
     * Null on devices without Bluetooth; the contact-us report then states Bluetooth as Off.
     */
    private val mBluetoothAdapter: BluetoothAdapter? = BluetoothAdapter.getDefaultAdapter()

    // Click counters, reset by timers shortly after the first click
    var appSyncClickCounter = 0
    /**
     * Both counters are public so AppSyncResetTimer and AppVersionResetTimer can zero them when
     * their countdown ends.
     */
    var appVersionClickCounter = 0

    /**
     * Every lateinit field below is assigned in initPreferencesMain; reading one before
     * onCreatePreferences reaches that call throws UninitializedPropertyAccessException.
     */
    private lateinit var pIndoorMode: Preference
    private lateinit var pOutdoorMode: Preference
    private lateinit var spDemoMode: SwitchPreference
    private lateinit var pLastDataSync: Preference
    private lateinit var sbpSpeechRateSeekBar: SeekBarPreferenceNew
    private lateinit var sbpSpeechVolumeSeekBar: SeekBarPreferenceNew
    private lateinit var lpDistanceUnits: ListPreference
    private lateinit var lpDarkMode: ListPreference
    private lateinit var pNotification: Preference
    private lateinit var pWatchTutorials: Preference
    private lateinit var pJoinCommunityPage: Preference
    private lateinit var pShareApplication: Preference
    private lateinit var pLegals: Preference
    private lateinit var pContactUs: Preference
    private lateinit var pAppVersion: Preference

    /**
     * Public and nullable: DemoCodeTextWatcher logs through it, and each log call is skipped via
     * ?. when the instance is null.
     */
    var analyticsManager: AnalyticsManager? = AnalyticsManager.getInstance()

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        // Order matters: preferences must be inflated and bound before listeners are installed and
        // summaries drawn, because both steps read the lateinit fields.
        setPreferencesFromResource(R.xml.fragment_main_preferences, rootKey)
        initPreferencesMain()
        setPreferencesMainChangeListeners(requireContext())
        updatePreferencesMainLayout()
        setDelegates()
    }

    override fun onResume() {
        super.onResume()
        // Changes made while another screen was on top were not heard, so redraw first.
        updatePreferencesMainLayout()
        // Registered only while resumed and paired with the unregister in onPause, so a paused
        // fragment never redraws its summaries.
        preferenceScreen.sharedPreferences?.registerOnSharedPreferenceChangeListener(this)
    }

    override fun onPause() {
        super.onPause()
        preferenceScreen.sharedPreferences?.unregisterOnSharedPreferenceChangeListener(this)
    }

    override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences?, key: String?) {
        // The key is ignored: any change redraws all summaries, which keeps one code path at the
        // cost of redundant work.
        updatePreferencesMainLayout()
    }

    private fun initPreferencesMain() {
        // Each key must exist in fragment_main_preferences; a missing one makes !! throw during
        // onCreatePreferences.
        pIndoorMode = findPreference("pIndoorMode")!!
        pOutdoorMode = findPreference("pOutdoorMode")!!
        spDemoMode = findPreference("spDemoMode")!!
        pLastDataSync = findPreference("pLastDataSync")!!
        sbpSpeechRateSeekBar = findPreference("sbpSpeechRateSeekBar")!!
        sbpSpeechVolumeSeekBar = findPreference("sbpSpeechVolumeSeekBar")!!
        lpDistanceUnits = findPreference("lpDistanceUnits")!!
        lpDarkMode = findPreference("lpDarkMode")!!
        pNotification = findPreference("pNotification")!!
        pWatchTutorials = findPreference("pWatchTutorials")!!
        pJoinCommunityPage = findPreference("pJoinCommunityPage")!!
        pShareApplication = findPreference("pShareApplication")!!
        pLegals = findPreference("pLegals")!!
        pContactUs = findPreference("pContactUs")!!
        pAppVersion = findPreference("pAppVersion")!!
    }

    override fun onDisplayPreferenceDialog(preference: Preference) {
        // The two speech seek bars open SeekBarPreferenceFragment with the preference key and a
        // localized title, shown through the parent fragment manager with no tag; any other dialog
        // gets the default handling.
        if (preference is DialogPreference) {
            if (preference.key == "sbpSpeechRateSeekBar") {
                SeekBarPreferenceFragment.newInstance("sbpSpeechRateSeekBar", getString(R.string.SPEECH_RATE)).show(parentFragmentManager, null)
            } else if (preference.key == "sbpSpeechVolumeSeekBar") {
                SeekBarPreferenceFragment.newInstance("sbpSpeechVolumeSeekBar", getString(R.string.SPEECH_VOLUME)).show(parentFragmentManager, null)
            } else {
                super.onDisplayPreferenceDialog(preference)
            }
        } else {
            super.onDisplayPreferenceDialog(preference)
        }
    }

    private fun updatePreferencesMainLayout() {
        // getString and requireActivity need an attached fragment, so nothing is redrawn when
        // detached; posting to the UI thread lets callers on any thread use this method, and any
        // exception is printed and swallowed.
        if (isAdded) {
            try {
                // The demo switch is derived from DemoMode rather than from its stored value, so
                // it shows on exactly when a demo spot id is set.
                requireActivity().runOnUiThread {
                    // Indoor Mode
                    if (LocalStorage.indoorModeSwitchStatus) {
                        pIndoorMode.setSummary(getString(R.string.ON))
                    } else
                        pIndoorMode.setSummary(getString(R.string.OFF))

                    // Outdoor Mode
                    if (LocalStorage.outdoorModeSwitchStatus)
                        pOutdoorMode.setSummary(getString(R.string.ON))
                    else
                        pOutdoorMode.setSummary(getString(R.string.OFF))

                    // Demo Mode
                    spDemoMode.isChecked = DemoMode.demoSpotObjectId != null

                    // Last Data Sync
                    pLastDataSync.setSummary(getLastDataSyncSummary())

                    // Speech Rate
                    sbpSpeechRateSeekBar.setSummary(LocalStorage.speechRate.toString() + "%")

                    // Speech Volume
                    sbpSpeechVolumeSeekBar.setSummary(LocalStorage.speechVolume.toString() + "%")

                    // Distance Units
                    // Any stored value other than the kilometers value shows miles, including
                    // null; indexes 0 and 1 must match the entry order in the XML list.
                    if (LocalStorage.distanceUnits == LocalStorage.DistanceUnit.KILOMETERS.value) {
                        lpDistanceUnits.setSummary(getString(R.string.KILOMETERS))
                        lpDistanceUnits.setValueIndex(0)
                    } else {
                        lpDistanceUnits.setSummary(getString(R.string.MILES))
                        lpDistanceUnits.setValueIndex(1)
                    }

                    // Maps the stored theme to a summary: light shows Off, dark shows On, system
                    // default shows the system-default text; the numbers 3, 2 and 1 pair with the
                    // codes the lpDarkMode change listener parses. Any other stored value leaves
                    // summary and default untouched.
                    when (LocalStorage.appTheme) {
                        Constants.LIGHT_THEME -> {
                            lpDarkMode.setDefaultValue(3)
                            lpDarkMode.setSummary(getString(R.string.OFF))
                        }
                        Constants.DARK_THEME  -> {
                            lpDarkMode.setSummary(getString(R.string.ON))
                            lpDarkMode.setDefaultValue(2)
                        }
                        Constants.DEFAULT_THEME -> {
                            lpDarkMode.setDefaultValue(1)
                            lpDarkMode.setSummary(getString(R.string.SYSTEM_DEFAULT))
                        }
                    }

                    // The title keeps its XML value while no app version is stored; otherwise a
                    // domain URL containing "uat" adds a suffix, so version 1.2 reads "v.1.2 -
                    // UAT", and elsewhere "v.1.2".
                    if (LocalStorage.appVersion != null) {
                        val currentVersion = LocalStorage.appVersion
                        if (Requests.domainUrl.contains("uat")) {
                            pAppVersion.title = "v." + currentVersion + " - UAT"
                        } else {
                            pAppVersion.title = "v." + currentVersion
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    companion object {
        fun currentVersion(): String {
            val release = Build.VERSION.RELEASE
            val sdkVersion = Build.VERSION.SDK_INT
            val versionNumber = release.replace("(\\d+[.]\\d+)(.*)".toRegex(), "$1").toDouble()
            return (if (versionNumber >= 4.1 && versionNumber < 4.4) {
                "Jelly Bean"
            } else if (versionNumber < 5) {
                "Kit Kat"
            } else if (versionNumber < 6) {
                "Lollipop"
            } else if (versionNumber < 7) {
                "Marshmallow"
            } else if (versionNumber < 8) {
                "Nougat"
            } else if (versionNumber < 9) {
                "Oreo"
            } else if (versionNumber < 10) {
                "Pie"
            } else if (versionNumber < 11) {
                "Android 10"
            } else if (versionNumber < 12) {
                "Android 11"
            } else {
                "Unsupported"
            }) + " v" + versionNumber + ", " + "API Level: " + sdkVersion
        }

        /**
         * Shared by both hidden gestures: the fifth tap on the sync row opens the local-database
         * reset dialog, and the fifth tap on the version row opens DevelopersActivity.
         */
        const val DEVELOPERS_SCREEN_REQUIRED_CLICKS = 5
    }

    private fun setPreferencesMainChangeListeners(context: Context) {
        // Each click handler here returns false, leaving the click unconsumed, except the version
        // row, which returns true; the navigation rows open their screens with explicit intents
        // built from the context passed in.
        pIndoorMode.setOnPreferenceClickListener {
            analyticsManager?.logEvent("rh_indoor_mode_settings_click")
            startActivity(Intent(context, PreferencesIndoorActivity::class.java))
            return@setOnPreferenceClickListener false
        }

        pOutdoorMode.setOnPreferenceClickListener {
            analyticsManager?.logEvent("rh_outdoor_mode_settings_click")
            startActivity(Intent(context, PreferencesOutdoorActivity::class.java))
            return@setOnPreferenceClickListener false
        }

        spDemoMode.onPreferenceClickListener = object : Preference.OnPreferenceClickListener {
            override fun onPreferenceClick(preference: Preference): Boolean {
                // Analytics Manager
                analyticsManager?.logEvent("rh_demo_mode_settings_click")

                // Clicking a SwitchPreference flips it before this listener runs, so the switch is
                // forced off first; only the no-code button turns it on here, and
                // updatePreferencesMainLayout later re-derives it from DemoMode.
                spDemoMode.isChecked = false

                // When demo mode is active, a click only ends it by clearing the spot id, without
                // showing the dialog.
                if (DemoMode.demoSpotObjectId != null) {
                    DemoMode.demoSpotObjectId = null
                    return false
                }

                // Builds a dialog with a centered code field; typing is handled by
                // DemoCodeTextWatcher, while the positive button enters demo mode with the general
                // demo spot and needs no code.
                val editText = EditText(context)
                val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                val alertDialogBuilder = Utils.getAlertDialogBuilder(context)
                alertDialogBuilder.setTitle(R.string.DEMO_MODE)
                editText.setTextColor(ContextCompat.getColor(context, R.color.textColorPrimary))
                alertDialogBuilder.setMessage(getString(R.string.DEMO_MESSAGE))

                alertDialogBuilder.setPositiveButton(R.string.show_general_spot) { _: DialogInterface?, _: Int ->
                    analyticsManager?.logEvent("rh_demo_spot_without_code_click")

                    spDemoMode.isChecked = true
                    DemoMode.demoSpotObjectId = Constants.kGeneralDemoSpot
                    startActivity(Intent(context, MainActivity::class.java))
                    Utils.showToast(getString(R.string.DEMO_MODE_ON))
                }

                alertDialogBuilder.setNeutralButton(R.string.CANCEL, null)
                editText.layoutParams = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
                editText.gravity = Gravity.CENTER_HORIZONTAL
                // The length cap keeps input at five characters or fewer, which
                // DemoCodeTextWatcher relies on to check the code once it reaches five.
                editText.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(5))
                alertDialogBuilder.setView(editText)
                val alertDialog = alertDialogBuilder.create()

                // Any exception from showing the dialog or forcing the keyboard is printed, and
                // the handler still attaches the watcher and returns.
                try {
                    alertDialog.show()
                    editText.requestFocus()
                    imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_NOT_ALWAYS)
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                // The watcher is attached after the dialog is created so it can dismiss that
                // dialog on a valid code.
                editText.addTextChangedListener(DemoCodeTextWatcher(this@PreferencesMainFragment, alertDialog, context))

                return false
            }
        }

        pLastDataSync.setOnPreferenceClickListener {
            // Analytics Manager
            analyticsManager?.logEvent("rh_sync_data_click")

            // The first tap starts a sync and the reset timer; taps two to four only count; a
            // fifth tap inside the timer window opens the reset dialog. If the timer fires first,
            // the counter returns to 0 and the next tap starts another sync.
            appSyncClickCounter++
            if (appSyncClickCounter == 1) {

                // Save to Local Storage the time of the last sync request
                val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss zzz", Locale.US)
                // The request time is stored in GMT with a fixed pattern and Locale.US, because
                // getLastDataSyncSummary parses it back with the same format to compare it with
                // the sync request time.
                dateFormat.timeZone = TimeZone.getTimeZone("GMT")
                LocalStorage.lastSyncRequestDate = dateFormat.format(Date())

                // Perform data and visits sync requests
                Requests.syncData()
                // Visits are synced only from this tap; resetLocalDatabase calls syncData alone.
                Requests.syncVisits()

                requireActivity().runOnUiThread {
                    // Shows the syncing percentage at once instead of waiting for the delegate's
                    // next update.
                    pLastDataSync.setSummary(getString(R.string.SYNCING) + " " + Requests.getSyncingProgressPercent() +"%")
                }

                AppSyncResetTimer(this).start()
            }
            if (appSyncClickCounter == DEVELOPERS_SCREEN_REQUIRED_CLICKS) {
                // Zeroing here lets a new five-tap sequence begin even while the earlier timer is
                // still running.
                appSyncClickCounter = 0

                val alertDialogBuilder = Utils.getAlertDialogBuilder(context)
                alertDialogBuilder.setTitle(R.string.alert_dialog_reset_local_db_title)
                alertDialogBuilder.setMessage(getString(R.string.alert_dialog_reset_local_db_message))
                alertDialogBuilder.setPositiveButton(R.string.YES) { _: DialogInterface?, _: Int ->
                    resetLocalDatabase()
                }
                alertDialogBuilder.setNegativeButton(R.string.NO) { dialog, _ ->
                    dialog.dismiss()
                }
                // Not cancelable, so the dialog closes only through Yes, which resets the
                // database, or No.
                alertDialogBuilder.setCancelable(false)
                alertDialogBuilder.show()
            }

            return@setOnPreferenceClickListener false
        }

        sbpSpeechVolumeSeekBar.setOnPreferenceChangeListener { _, newValue ->
            analyticsManager?.logEvent("rh_speech_volume_click")

            // The seek bar delivers an Int; the value is saved to LocalStorage and shown as a
            // percentage, so 80 becomes "80%", and returning true lets the preference persist it
            // too.
            val speechVolume = newValue as Int
            LocalStorage.speechVolume = speechVolume
            sbpSpeechVolumeSeekBar.setSummary(speechVolume.toString() + "%")
            return@setOnPreferenceChangeListener true
        }

        lpDistanceUnits.setOnPreferenceChangeListener { _, newValue ->
            analyticsManager?.logEvent("rh_distance_units_click")

            // Anything but the kilometers value, including null, shows as miles, matching the rule
            // in updatePreferencesMainLayout; the raw value is stored either way.
            val kilometers = newValue as String? == LocalStorage.DistanceUnit.KILOMETERS.value
            if (kilometers)
                lpDistanceUnits.setSummary(getString(R.string.KILOMETERS))
            else
                lpDistanceUnits.setSummary(getString(R.string.MILES))
            LocalStorage.distanceUnits = newValue
            return@setOnPreferenceChangeListener true
        }

        lpDarkMode.setOnPreferenceChangeListener { _, newValue ->
            analyticsManager?.logEvent("rh_dark_mode_click")

            val theme = newValue as String

            // List values are the strings "1", "2" and "3": 1 follows the system, 2 forces dark, 3
            // forces light, each saving the theme and applying the night mode app-wide at once.
            // Any other number changes nothing but still returns true.
            val status = theme.toInt()
            when (status) {
                1 -> {
                    LocalStorage.appTheme = Constants.DEFAULT_THEME
                    lpDarkMode.setSummary(getString(R.string.SYSTEM_DEFAULT))
                    AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
                }
                2 -> {
                    LocalStorage.appTheme = Constants.DARK_THEME
                    lpDarkMode.setSummary(getString(R.string.ON))
                    AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
                }
                3 -> {
                    LocalStorage.appTheme = Constants.LIGHT_THEME
                    lpDarkMode.setSummary(getString(R.string.OFF))
                    AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
                }
            }
            return@setOnPreferenceChangeListener true
        }

        pNotification.setOnPreferenceClickListener {
            analyticsManager?.logEvent("rh_notifications_click")

            startActivity(Intent(context, PreferencesNotificationsActivity::class.java))
            return@setOnPreferenceClickListener false
        }

        pWatchTutorials.setOnPreferenceClickListener {
            analyticsManager?.logEvent("rh_tutorials_click")

            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://www.youtube.com/playlist?list=PLlV2Gm9qm1UiQ607bqxXuBDa-Bq9bmvOR")))
            return@setOnPreferenceClickListener false
        }

        pJoinCommunityPage.setOnPreferenceClickListener {
            analyticsManager?.logEvent("rh_join_community_click")

            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://www.facebook.com/groups/1409299712453309")))
            return@setOnPreferenceClickListener false
        }

        pShareApplication.setOnPreferenceClickListener {
            try {
                analyticsManager?.logEvent("rh_share_app_click")

                // The chooser lets the user pick any app that accepts plain text; the pitch and
                // the link constant are joined by a space, and any failure is printed rather than
                // thrown.
                val shareIntent = Intent(Intent.ACTION_SEND)
                shareIntent.type = "text/plain"
                val shareBody = getString(R.string.SHARE_APPLICATION_PITCH) + " " + Constants.kOneLink
                shareIntent.putExtra(Intent.EXTRA_TEXT, shareBody)
                startActivity(Intent.createChooser(shareIntent, null))
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return@setOnPreferenceClickListener false
        }

        pLegals.setOnPreferenceClickListener {
            analyticsManager?.logEvent("rh_legals_click")

            val bundle = Bundle()
            // LegalsActivity receives this screen's activity class name under "callingActivity".
            bundle.putString("callingActivity", PreferencesMainActivity::class.java.name)
            val legalsIntent = Intent(context, LegalsActivity::class.java)
            legalsIntent.putExtras(bundle)
            startActivity(legalsIntent)
            return@setOnPreferenceClickListener false
        }

        pContactUs.setOnPreferenceClickListener {
            analyticsManager?.logEvent("rh_contact_us_click")

            // The body leaves blank lines for the user's message, then a separator and a device
            // report: app version, model, OS description, Bluetooth (also Off when there is no
            // adapter), location services and fine-location permission.
            var body = getString(R.string.CONTACT_US_EMAIL_MESSAGE) + "\n\n\n\n\n\n\n\n\n\n----------------------\n"
            body += "Please keep the technical details below so we can better assist you.\n"
            body += "App Version = " + LocalStorage.appVersion + "\n"
            body += "Device Model = " + android.os.Build.MODEL + "\n"
            body += "OS Version = " + PreferencesMainActivity.currentVersion() + "\n"
            body += "Bluetooth Status = " + (if (mBluetoothAdapter != null) if (mBluetoothAdapter.isEnabled) "On" else "Off" else "Off") + "\n"
            body += "Location Services = " + (if (Utils.isLocationServicesEnabled()) "On" else "Off") + "\n"
            body += "Location Permission = " + if (ContextCompat.checkSelfPermission(context, android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) "Off" else "On"

            val subject = getString(R.string.CONTACT_US_EMAIL_SUBJECT)
            val emailId = arrayOf("feedback@support.example")
            val intent = Intent(Intent.ACTION_SENDTO)
            intent.data = Uri.parse("mailto:") // only email apps should handle this
            intent.putExtra(Intent.EXTRA_EMAIL, emailId)
            intent.putExtra(Intent.EXTRA_SUBJECT, subject)
            intent.putExtra(Intent.EXTRA_TEXT, body)
            // resolveActivity returns null when no app handles the mailto intent; nothing is
            // started then, and the tap has no visible effect.
            if (intent.resolveActivity(context.packageManager) != null) {
                startActivity(intent)
            }
            return@setOnPreferenceClickListener false
        }

        pAppVersion.setOnPreferenceClickListener {
            // Taps count toward the developers screen: the first starts AppVersionResetTimer, and
            // reaching five inside its window logs an event, zeroes the counter and opens
            // DevelopersActivity.
            appVersionClickCounter += 1
            if (appVersionClickCounter == 1) {
                AppVersionResetTimer(this).start()
            }
            if (appVersionClickCounter == DEVELOPERS_SCREEN_REQUIRED_CLICKS) {
                analyticsManager?.logEvent("rh_developer_mode_settings_click")

                appVersionClickCounter = 0
                startActivity(Intent(context, DevelopersActivity::class.java))
            }

            return@setOnPreferenceClickListener true
        }
    }

    private fun createLocationServicesStateListener() {
        // When location services turn off, the indoor and outdoor switches are both cleared in
        // LocalStorage, summaries are redrawn, beacon ranging stops, the current spot is exited
        // and an outdoor-mode exit is requested; turning on only shows a toast.
        locationServicesStateListener = LocationServicesStateListener(object : LocationServicesStateListener.StateChangedCallback {
            override fun turnedOff() {
                Utils.showToast(getString(R.string.location_services_disabled))
                // Change Indoor And Outdoor Mode To Disabled
                LocalStorage.indoorModeSwitchStatus = false
                LocalStorage.outdoorModeSwitchStatus = false
                // Update views and stop RH service
                updatePreferencesMainLayout()
                PreferencesIndoorActivity.indoorModeStatusDelegate?.indoorModeStopRangingBeacons()
                PreferencesIndoorActivity.indoorModeStatusDelegate?.indoorModeExitSpot()
                // Exit outdoor
                ModeManager.requestExitSystemStatus(ModeManager.SystemStatus.OUTDOOR_MODE)
            }

            override fun turnedOn() {
                Utils.showToast(getString(R.string.location_services_enabled))
            }
        })
    }

    private fun createBluetoothStateListener() {
        // Bluetooth off clears only the indoor switch and stops indoor ranging; Bluetooth on
        // restarts ranging through the indoor delegate only while the indoor switch is still on.
        bluetoothStateListener = BluetoothStateListener(object: BluetoothStateListener.StateChangedCallback {
            override fun turnedOff() {
                Utils.showToast(getString(R.string.bluetooth_disabled))
                // Change Indoor Mode To Disabled
                LocalStorage.indoorModeSwitchStatus = false
                updatePreferencesMainLayout()
                // Stop RH service
                PreferencesIndoorActivity.indoorModeStatusDelegate?.indoorModeStopRangingBeacons()
                PreferencesIndoorActivity.indoorModeStatusDelegate?.indoorModeExitSpot()
            }

            override fun turnedOn() {
                Utils.showToast(getString(R.string.bluetooth_enabled))
                // Start RH service if indoor switch on.
                if (LocalStorage.indoorModeSwitchStatus) {
                    PreferencesIndoorActivity.indoorModeStatusDelegate?.indoorModeStartRangingBeacons()
                }
            }
        })
    }

    private fun resetLocalDatabase() {
        // Clears spots, zones and both localization tables, then has the indoor delegate exit its
        // spot and delete its data. Each call is skipped when the database or the delegate is
        // null.
        Requests.getLocalDB()?.deleteAllSpots()
        Requests.getLocalDB()?.deleteAllSpotsLocalization()
        Requests.getLocalDB()?.deleteAllZones()
        Requests.getLocalDB()?.deleteAllZonesLocalization()

        PreferencesIndoorActivity.indoorModeStatusDelegate?.indoorModeExitSpot()
        PreferencesIndoorActivity.indoorModeStatusDelegate?.indoorModeDeleteAllData()

        // Save to Local Storage the time of the last local database reset request
        val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss zzz", Locale.US)
        // Stored in the same GMT format as the sync request date, so getLastDataSyncSummary can
        // compare both dates against the sync request time.
        dateFormat.timeZone = TimeZone.getTimeZone("GMT")
        LocalStorage.lastResetLocalDatabaseRequestDate = dateFormat.format(Date())

        // Reset the last sync date
        LocalStorage.lastSyncDate = null

        // Perform data sync request
        Requests.syncData()

        // With lastSyncDate cleared, the summary reads as syncing with a percentage until a sync
        // stores a new date; requireActivity throws IllegalStateException when detached, and that
        // is caught here.
        try {
            requireActivity().runOnUiThread {
                pLastDataSync.summary = getLastDataSyncSummary()
            }
        } catch (e: IllegalStateException) {
            e.printStackTrace()
        }
    }

    private fun setDelegates() {
        if (isAdded) {
            // MainActivity calls this delegate, so sync progress elsewhere refreshes the last-sync
            // summary; the zones callback does nothing on this screen.
            MainActivity.setDataSyncDelegate(object: DataSyncDelegate {
                override fun refreshZonesLocationsTableView() {}

                override fun updateLastDataSyncPreference() {
                    try{
                        // requireActivity throws if the fragment has detached since registration;
                        // the exception is printed and the update is skipped.
                        requireActivity().runOnUiThread {
                            pLastDataSync.summary = getLastDataSyncSummary()
                        }
                    } catch (e: Exception) { e.printStackTrace() }
                }
            })
        }
    }

    /**
     * Returns the syncing text with a percentage when no sync date is stored, or when
     * Requests.getSyncRequestTime() is earlier than the stored reset request date or sync request
     * date; otherwise it returns the last sync date in local time. A detached fragment, or any
     * parse or other exception, gives an empty string.
     */
    private fun getLastDataSyncSummary() : String {
        if (isAdded) {
            try {
                // Must match the pattern, locale and GMT zone used when the request dates were
                // written, or parsing gives a different instant or throws.
                val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss zzz", Locale.US)
                dateFormat.timeZone = TimeZone.getTimeZone("GMT")

                return if (LocalStorage.lastSyncDate == null) {
                    getString(R.string.SYNCING) + " " + Requests.getSyncingProgressPercent() + "%"
                } else if ((LocalStorage.lastResetLocalDatabaseRequestDate != null
                                && Requests.getSyncRequestTime().before(dateFormat.parse(LocalStorage.lastResetLocalDatabaseRequestDate)))
                        || (LocalStorage.lastSyncRequestDate != null
                                && Requests.getSyncRequestTime().before(dateFormat.parse(LocalStorage.lastSyncRequestDate)))) {
                    getString(R.string.SYNCING) + " " + Requests.getSyncingProgressPercent() + "%"
                }
                else {
                    getLastDataSyncDateInShorterViewAndLocalTime()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return ""
    }

    private fun getLastDataSyncDateInShorterViewAndLocalTime() : String {
        val lastDataSyncDate = LocalStorage.lastSyncDate
        // The stored string carries its own zone name, so parsing yields the right instant without
        // setting a zone; it is then printed in the device's default zone and first configured
        // locale, so a value at 12:00:00 GMT shows as 14:00:00 on a device two hours ahead.
        val dtStart = SimpleDateFormat("yyyy-MM-dd HH:mm:ss zzz", Locale.US).parse(lastDataSyncDate)
        val currentLocale = ConfigurationCompat.getLocales(resources.configuration).get(0)
        val sdf = SimpleDateFormat("MMM dd, yyyy HH:mm:ss", currentLocale)
        sdf.timeZone = TimeZone.getDefault()
        return sdf.format(dtStart)
    }
}
