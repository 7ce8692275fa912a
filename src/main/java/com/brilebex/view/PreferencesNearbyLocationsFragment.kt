/*
 * Builds the nearby-locations settings screen from an XML preference resource and ties each entry
 * to a value in LocalStorage. The three switches read their stored flags when the screen is built
 * and write them back on every change. The category and distance entries open dialogs from helper
 * utilities instead. Those dialogs report back through shared delegate objects that this fragment
 * installs, and the callbacks refresh the ON/OFF and radius summaries. The preference lookups must
 * run after setPreferencesFromResource, since the non-null assertions fail on any key missing from
 * the resource.
 */
package com.brilebex.view

import android.os.Bundle
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import androidx.preference.SwitchPreference
import com.brilebex.R
import com.brilebex.utils.Constants
import com.brilebex.utils.DistanceDialogUtils.Companion.openAlertDialog
import com.brilebex.utils.DistanceDialogUtils.Companion.distanceSettingDelegate
import com.brilebex.utils.DistanceSettingDelegate
import com.brilebex.utils.LocalStorage
import com.brilebex.utils.LocalStorage.DistanceUnit
import com.brilebex.utils.OSMCategoryDialogDelegate
import com.brilebex.utils.OSMCategoryDialogUtils.Companion.openStreetDialogShow
import com.brilebex.utils.OSMCategoryDialogUtils.Companion.osmCategoryDialogDelegate

class PreferencesNearbyLocationsFragment : PreferenceFragmentCompat() {

    private lateinit var spRhLocations: SwitchPreference
    private lateinit var spStations: SwitchPreference
    private lateinit var spRecordings: SwitchPreference
    private lateinit var pOsmCategories: Preference
    /**
     * Internal visibility lets other code in the module reach the distance entry; the other
     * entries are private.
     */
    internal lateinit var psDistance: Preference

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        setPreferencesFromResource(R.xml.fragment_nearby_preferences, rootKey)
        initNearbySettingsScreen()
    }

    private fun initNearbySettingsScreen() {

        spRhLocations = findPreference("spRhLocations")!!
        spStations = findPreference("spStations")!!
        spRecordings = findPreference("spRecordings")!!
        pOsmCategories = findPreference("pOsmCategories")!!
        psDistance = findPreference("psDistance")!!

        showRadiusSummary()
        psDistance.onPreferenceClickListener = Preference.OnPreferenceClickListener {
            context?.run {
                openAlertDialog(this,null,true)
            }
            // Installed on every click, after openAlertDialog is called, so the shared delegate
            // points at this fragment instance when the radius changes.
            distanceSettingDelegate = object : DistanceSettingDelegate {
                override fun distanceSettingsDidChange() {
                    // The delegate outlives this screen; the radius changed elsewhere then.
                    if (!isAdded) return
                    showRadiusSummary()
                }
            }

            true
        }

        // A null list and an empty list both show OFF; any selected category shows ON.
        if (LocalStorage.selectedCategories != null && LocalStorage.selectedCategories!!.isNotEmpty()) {
            pOsmCategories.summary = getString(R.string.ON)
        } else {
            pOsmCategories.summary = getString(R.string.OFF)
        }

        pOsmCategories.onPreferenceClickListener = Preference.OnPreferenceClickListener {
            context?.run {
                openStreetDialogShow(this)
            }
            true
        }

        spRhLocations.isChecked = LocalStorage.enableRhLocationsInNearby
        spRhLocations.onPreferenceChangeListener =
            Preference.OnPreferenceChangeListener { _, newValue ->
                LocalStorage.enableRhLocationsInNearby = newValue as Boolean
                true
            }

        spStations.isChecked = LocalStorage.enableStations
        spStations.onPreferenceChangeListener =
            Preference.OnPreferenceChangeListener { _: Preference, newValue: Any? ->
                LocalStorage.enableStations = newValue as Boolean
                true
            }

        spRecordings.isChecked = LocalStorage.enableRecordings
        spRecordings.onPreferenceChangeListener =
            Preference.OnPreferenceChangeListener { _: Preference, newValue: Any? ->
                LocalStorage.enableRecordings = newValue as Boolean
                true
            }

        // Mirrors the summary logic above for later changes made in the category dialog, except
        // that here the list is asserted non-null.
        osmCategoryDialogDelegate = object : OSMCategoryDialogDelegate {
            override fun osmCategoryDidChange() {
                if (LocalStorage.selectedCategories!!.isNotEmpty()) {
                    pOsmCategories.summary = getString(R.string.ON)
                } else {
                    pOsmCategories.summary = getString(R.string.OFF)
                }
            }
        }
    }

    private fun showRadiusSummary() {
        // A stored radius of -1 means no limit. Any other value is a distance in meters, so 500
        // shows "500 " followed by the meters string.
        if (LocalStorage.radiusDistance == -1) {
            psDistance.summary = getString(R.string.NO_LIMIT)
        } else {

            var distance:Int = LocalStorage.radiusDistance
            var units =getString(R.string.METERS)

            // Non-metric units: show an approximate value in feet
            if (LocalStorage.distanceUnits !=  DistanceUnit.KILOMETERS.value){
                // The stored radius is in meters; the multiplier works on the whole-number value,
                // and the result stays an Int.
                distance = (distance * Constants.kMeterToFeetMultiplier)
                units = getString(R.string.FEET)
            }

            psDistance.summary = "" + distance + " " +
                    units
        }
    }
}
