/*
 * Listener contract with four no-argument hooks, each taking no arguments and returning nothing.
 */
package com.brilebex.interfaces

interface IndoorModeStatusDelegate {

    // functions

    fun indoorModeStartRangingBeacons()

    fun indoorModeStopRangingBeacons()

    fun indoorModeDeleteAllData()

    fun indoorModeExitSpot()
}
