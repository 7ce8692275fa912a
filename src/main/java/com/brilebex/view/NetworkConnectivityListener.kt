package com.brilebex.view

import com.brilebex.utils.ModeManager
import com.brilebex.utils.NetworkObserverDelegate

class NetworkConnectivityListener: NetworkObserverDelegate {
    /**
     * Connectivity restored ends the no-internet status.
     */
    override fun networkConnectivityAvailable() {
        ModeManager.requestExitSystemStatus(ModeManager.SystemStatus.NO_INTERNET)
    }

    /**
     * Losing connectivity ends outdoor mode, not enters a no-internet status.
     */
    override fun networkConnectivityLost() {
        ModeManager.requestExitSystemStatus(ModeManager.SystemStatus.OUTDOOR_MODE)
    }
}
