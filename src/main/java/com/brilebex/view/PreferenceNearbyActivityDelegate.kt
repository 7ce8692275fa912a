/*
 * Declares one callback method, updateOsmCategories, taking no arguments and returning nothing.
 */
package com.brilebex.view

interface PreferenceNearbyActivityDelegate {

    fun updateOsmCategories();
}
