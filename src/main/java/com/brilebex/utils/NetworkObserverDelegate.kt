/*
 * Callbacks for the network becoming available and for losing it.
 */
package com.brilebex.utils

interface NetworkObserverDelegate {
    fun networkConnectivityAvailable()
    fun networkConnectivityLost()
}
