package com.brilebex.utils

/**
 * Callback contract for objects that must react once the user's distance settings have been
 * changed.
 */
interface DistanceSettingDelegate {

    // Function that will be called after distance settings were changed.
    fun distanceSettingsDidChange()

}
