package com.brilebex.utils

import com.brilebex.App
import org.jetbrains.anko.doAsync

object ModeManager {
    private val TAG = ModeManager::class.java.name

    private val context = App.context

    /// Here we store the current ActiveMode
    private var systemStatus: SystemStatus? = null
    fun getSystemStatus(): SystemStatus? {
        return systemStatus
    }

    fun setSystemStatus(systemStatus: ModeManager.SystemStatus?) {
        ModeManager.systemStatus = systemStatus
    }


    /// This is used to delegate UI interactions necessary to some actions in ModeManager
    private var modeManagerDelegate: ModeManagerDelegate? = null
    fun getModeManagerDelegate(): ModeManagerDelegate? {
        return modeManagerDelegate
    }

    fun setModeManagerDelegate(modeManagerDelegate: ModeManagerDelegate?) {
        ModeManager.modeManagerDelegate = modeManagerDelegate
    }


    enum class SystemStatus {
        NO_ACTIVE_MODE,
        NO_INTERNET,
        LOCATING,
        OUTDOOR_MODE,
        INDOOR_MODE,
        DEMO_MODE,
    }

    internal val lock = Lock()


    fun requestExitSystemStatus(requestedStatus: SystemStatus) {

        // Runs on a background thread, so the exit happens after this call returns, not during it.
        doAsync {
            try {
                lock.lock()
                // Only clears the status if it still equals the requested one, so an exit for a
                // mode that was already left changes nothing.
                if (systemStatus == requestedStatus) {
                    // Cleared to null first so the LOCATING request below sees no indoor or
                    // outdoor mode and is not refused.
                    systemStatus = null
                    requestEnterSystemStatus(SystemStatus.LOCATING)
                }
            } finally {
                lock.unlock()
            }
        }
    }

    /**
     * These are the rules for a system mode, computed locally
     *
     * Keep the current status and return false if:
     * - outdoor mode is requested while already in indoor mode
     * - locating is requested while already in indoor or outdoor mode
     * - demo mode, no internet or no active mode is requested but its condition does not hold
     *
     * Otherwise adjust to:
     * - demo mode if a demo spot is set
     * - no active mode if both mode switches are off
     * - no internet if there is no connection (outdoor mode and locating)
     * - locating if the switch of the requested mode is off
     *
     * @param requestedStatus the status that should be entered
     * @return true if the resulting status is the requested one
     */
    fun requestEnterSystemStatus(requestedStatus: SystemStatus): Boolean {
        // Taken once so every rule below compares against the same value even if the status is
        // replaced meanwhile.
        val currentStatus = systemStatus
        val newStatus: SystemStatus?

        when (requestedStatus) {
            // A set demo spot outranks every switch and connectivity check.
            SystemStatus.LOCATING -> if (DemoMode.demoSpotObjectId != null) {
                newStatus = SystemStatus.DEMO_MODE
            } else if (!LocalStorage.outdoorModeSwitchStatus && !LocalStorage.indoorModeSwitchStatus) {
                newStatus = SystemStatus.NO_ACTIVE_MODE
            } else if (!Utils.isInternetAvailable(context!!)) {
                newStatus = SystemStatus.NO_INTERNET
            } else if (currentStatus == SystemStatus.INDOOR_MODE) {
                return false
            } else if (currentStatus == SystemStatus.OUTDOOR_MODE) {
                return false
            } else {
                newStatus = SystemStatus.LOCATING
            }

            SystemStatus.OUTDOOR_MODE -> if (DemoMode.demoSpotObjectId != null) {
                newStatus = SystemStatus.DEMO_MODE
            } else if (!LocalStorage.outdoorModeSwitchStatus && !LocalStorage.indoorModeSwitchStatus) {
                newStatus = SystemStatus.NO_ACTIVE_MODE
            } else if (currentStatus == SystemStatus.INDOOR_MODE) {
                return false
            } else if (!Utils.isInternetAvailable(context!!)) {
                newStatus = SystemStatus.NO_INTERNET
            } else if (!LocalStorage.outdoorModeSwitchStatus) {
                newStatus = SystemStatus.LOCATING
            } else {
                newStatus = SystemStatus.OUTDOOR_MODE
            }

            // Indoor mode never checks connectivity, so it can be entered without internet.
            SystemStatus.INDOOR_MODE -> if (DemoMode.demoSpotObjectId != null) {
                newStatus = SystemStatus.DEMO_MODE
            } else if (!LocalStorage.outdoorModeSwitchStatus && !LocalStorage.indoorModeSwitchStatus) {
                newStatus = SystemStatus.NO_ACTIVE_MODE
            } else if (!LocalStorage.indoorModeSwitchStatus) {
                newStatus = SystemStatus.LOCATING
            } else {
                newStatus = SystemStatus.INDOOR_MODE
            }

            SystemStatus.DEMO_MODE -> if (DemoMode.demoSpotObjectId != null) {
                newStatus = SystemStatus.DEMO_MODE
            } else {
                return false
            }

            SystemStatus.NO_INTERNET -> if (!Utils.isInternetAvailable(context!!)) {
                newStatus = SystemStatus.NO_INTERNET
            } else {
                return false
            }

            SystemStatus.NO_ACTIVE_MODE -> if (!LocalStorage.outdoorModeSwitchStatus
                    && !LocalStorage.indoorModeSwitchStatus) {
                newStatus = SystemStatus.NO_ACTIVE_MODE
            } else {
                return false
            }

            else -> newStatus = null
        }

        // Delegate calls happen before the status is stored, so callbacks reading getSystemStatus
        // still see the previous status.
        if (newStatus != currentStatus) {
            modeManagerDelegate?.updateOverallActivityLayoutCallback(newStatus)
            modeManagerDelegate?.announceIfSystemStatusChangedCallback(newStatus)
        } else if (newStatus == SystemStatus.INDOOR_MODE) {
            // indoor mode is refreshed even when the status stays the same
            modeManagerDelegate?.updateOverallActivityLayoutCallback(newStatus)
            modeManagerDelegate?.announceIfSystemStatusChangedCallback(newStatus)
        } else
            if (newStatus == SystemStatus.INDOOR_MODE) {
                modeManagerDelegate?.updateOverallActivityLayoutCallback(newStatus)
            }

        systemStatus = newStatus

        // Example: requesting OUTDOOR_MODE with its switch off but indoor on gives LOCATING and
        // returns false.
        return requestedStatus === newStatus

    }

    interface ModeManagerDelegate {
        fun updateOverallActivityLayoutCallback(newSystemStatus: ModeManager.SystemStatus?)
        fun announceIfSystemStatusChangedCallback(newSystemStatus: ModeManager.SystemStatus?)
    }


}
