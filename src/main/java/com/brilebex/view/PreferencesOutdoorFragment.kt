/*
 * Shows and edits the outdoor-mode settings screen and keeps its switches and its alert-interval
 * list in step with values held in LocalStorage. onCreatePreferences inflates the XML, binds the
 * preferences, installs the change listeners and then draws the layout once.
 * updatePreferencesOutdoorModeLayout works out the enabled states and summaries from LocalStorage,
 * and it runs again after every outdoor switch change. Outdoor mode can only be turned on while
 * location services are on; otherwise the change is refused and GpsUtils is asked to turn them on.
 */
package com.brilebex.view

import android.content.Intent
import android.os.Bundle
import androidx.preference.ListPreference
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import androidx.preference.SwitchPreference
import com.brilebex.R
import com.brilebex.utils.GpsUtils
import com.brilebex.utils.LocalStorage
import com.brilebex.utils.LocationServicesStateListener
import com.brilebex.utils.ModeManager
import com.brilebex.utils.Utils

class PreferencesOutdoorFragment : PreferenceFragmentCompat() {
    private lateinit var spOutdoorMode:SwitchPreference
    private lateinit var spAroundMeAlert:SwitchPreference
    private lateinit var lpCurrentLocationAlert:ListPreference
    private lateinit var pNearbySettings:Preference
    private var locationServicesStateListener: LocationServicesStateListener? = null

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        setPreferencesFromResource(R.xml.fragment_outdoor_preferences, rootKey)
        initPreferencesOutdoorMode()
        setPreferencesOutdoorModeChangeListeners()
        updatePreferencesOutdoorModeLayout()
    }

    private fun initPreferencesOutdoorMode() {
        //Connects variables to specific preferences
        spOutdoorMode = findPreference("spOutdoorMode")!!
        // Each lookup uses !!, so a key missing from the XML makes the fragment throw while it is
        // being created.
        spAroundMeAlert  = findPreference("spAroundMeAlert")!!
        lpCurrentLocationAlert  = findPreference("lpCurrentLocationAlert")!!
        pNearbySettings = findPreference("pNearbySettings")!!

        //outdoor switch follows the stored status
        spOutdoorMode.isChecked = LocalStorage.outdoorModeSwitchStatus

        //Builds the display labels for the seconds in lpCurrentLocationAlert spinner
        val entries = ArrayList<CharSequence>()
        // An entry value of "0" is labelled OFF, and any other value gets the seconds label, so
        // "30" becomes "30 " followed by the SECONDS string.
        for (value in lpCurrentLocationAlert.entryValues) {
            if (value == "0") entries.add(getString(R.string.OFF))
            else entries.add(value.toString() + " " +  getString(R.string.SECONDS))
        }
        // The labels are built in the same order as entryValues, so each label stays matched to
        // its value by index.
        lpCurrentLocationAlert.entries = entries.toTypedArray()
        // The list selects the stored interval when no value has been persisted yet for this key.
        if (lpCurrentLocationAlert.value == null) lpCurrentLocationAlert.value = LocalStorage.notifyMeInterval.toString()
    }

    private fun askUserToTurnOnLocationsServices() {
        context?.let {
            // The status callback is empty, so this call only asks to turn location on and does
            // not change the switch.
            GpsUtils(it).turnGPSOn(object : GpsUtils.OnGpsListener {
                override fun gpsStatus(isGPSEnable: Boolean) {
                }
            })
        }
    }

    private fun createLocationServicesStateListener() {
        locationServicesStateListener = LocationServicesStateListener(object: LocationServicesStateListener.StateChangedCallback {
            override fun turnedOn() {
                Utils.showToast(getString(R.string.location_services_enabled))
            }

            // Location going off clears the stored switch first, so the layout refresh that
            // follows disables the dependent preferences before ModeManager is asked to leave
            // outdoor mode.
            override fun turnedOff() {
                Utils.showToast(getString(R.string.location_services_disabled))
                LocalStorage.outdoorModeSwitchStatus = false
                updatePreferencesOutdoorModeLayout()
                ModeManager.requestExitSystemStatus(ModeManager.SystemStatus.OUTDOOR_MODE)
            }
        })
    }

    private fun updatePreferencesOutdoorModeLayout() {
        // The refresh is posted to the UI thread so it can be called from callbacks.
        // requireActivity throws if the fragment is not attached.
        requireActivity().runOnUiThread {
            spOutdoorMode.isChecked = LocalStorage.outdoorModeSwitchStatus
            lpCurrentLocationAlert.isSelectable = LocalStorage.outdoorModeSwitchStatus
            lpCurrentLocationAlert.isEnabled = LocalStorage.outdoorModeSwitchStatus
            if(LocalStorage.notifyMeInterval == 0) {
                lpCurrentLocationAlert.summary = getString(R.string.OFF)
            } else {
                var sec = LocalStorage.notifyMeInterval.toString() + " " + getString(R.string.SECONDS)
                lpCurrentLocationAlert.summary = getString(R.string.CURRENT_LOCATION_SUMMARY) + " " + sec
            }
            // The stored aroundMeNotify is left unchanged while outdoor mode is off, so turning
            // outdoor mode back on shows the earlier choice again.
            spAroundMeAlert.isChecked = (LocalStorage.outdoorModeSwitchStatus && LocalStorage.aroundMeNotify)
            spAroundMeAlert.isSelectable = LocalStorage.outdoorModeSwitchStatus
            spAroundMeAlert.isEnabled = LocalStorage.outdoorModeSwitchStatus
        }
    }

    private fun setPreferencesOutdoorModeChangeListeners() {
        spOutdoorMode.setOnPreferenceChangeListener { _, newValue ->
            if(newValue == true) {
                if(Utils.isLocationServicesEnabled()){
                    LocalStorage.outdoorModeSwitchStatus = true
                    // Turning the switch on enters the LOCATING status, while turning it off exits
                    // OUTDOOR_MODE.
                    ModeManager.requestEnterSystemStatus(ModeManager.SystemStatus.LOCATING)
                } else {
                    askUserToTurnOnLocationsServices()
                    // Returning false rejects the change, so the switch stays unchecked and
                    // nothing is stored.
                    return@setOnPreferenceChangeListener false
                }
            } else {
                LocalStorage.outdoorModeSwitchStatus = false
                ModeManager.requestExitSystemStatus(ModeManager.SystemStatus.OUTDOOR_MODE)
            }
            // The framework applies the new checked state only after this listener returns true.
            updatePreferencesOutdoorModeLayout()
            true
        }

        lpCurrentLocationAlert.setOnPreferenceChangeListener { preference: Preference, newValue ->
            LocalStorage.notifyMeInterval = (newValue as String?)!!.toInt()
            // The chosen value is parsed as an integer, and a value that is not a number throws.
            // For example, "15" gives the summary CURRENT_LOCATION_SUMMARY, a space, then "15 "
            // and SECONDS.
            if(LocalStorage.notifyMeInterval == 0) {
                lpCurrentLocationAlert.summary = getString(R.string.OFF)
            } else {
                var sec = LocalStorage.notifyMeInterval.toString() + " " + getString(R.string.SECONDS)
                lpCurrentLocationAlert.summary = getString(R.string.CURRENT_LOCATION_SUMMARY) + " " + sec
            }
            // The shared delegate, if one is set, is told to rebuild its timer from the new
            // interval.
            PreferencesOutdoorActivity.currentLocationNotifyDelegate?.updateNotifyMeTimer()
            print(preference)
            true
        }

        // The raw switch value is stored even though the displayed state also depends on outdoor
        // mode.
        spAroundMeAlert.setOnPreferenceChangeListener { _, newValue ->
            LocalStorage.aroundMeNotify = newValue as Boolean
            true
        }

        pNearbySettings.setOnPreferenceClickListener {
            val intent = Intent(context, PreferencesNearbyLocationsActivity::class.java)
            this.startActivity(intent)
            // Returning false leaves the click unhandled, so any default handling the preference
            // has still runs after this activity is started.
            false
        }
    }
}
