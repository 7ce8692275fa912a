/*
 * Listener contract with two no-argument hooks for after a data sync.
 */
package com.brilebex.interfaces

interface DataSyncDelegate {

    // functions

    fun updateLastDataSyncPreference()

    fun refreshZonesLocationsTableView()
}
