/*
 * Passes connectivity callbacks to ModeManager's NO_INTERNET system status, asking to leave that
 * status when the network comes back and to enter it when the network is lost.
 */
package com.brilebex.view

import com.brilebex.utils.ModeManager
import com.brilebex.utils.NetworkObserverDelegate

class NetworkConnectivityListener: NetworkObserverDelegate {
    override fun networkConnectivityAvailable() {
        ModeManager.requestExitSystemStatus(ModeManager.SystemStatus.NO_INTERNET)
    }

    /**
     * Losing connectivity enters the no-internet status.
     */
    override fun networkConnectivityLost() {
        ModeManager.requestEnterSystemStatus(ModeManager.SystemStatus.NO_INTERNET)
    }
}
