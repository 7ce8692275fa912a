/*
 * Listener contract with five no-argument update hooks, all invoked without passing data.
 */
package com.brilebex.interfaces

interface CurrentLocationNotifyDelegate {

    // functions

    fun updateNotifyMeTimer()

    fun updateOsmCategories()

    fun updateAroundMeNearbyZone()

    fun updateAroundMeStations()

    fun updateAroundMeRecording()
}
