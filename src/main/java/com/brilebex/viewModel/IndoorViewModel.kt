/*
 * Turns each batch of ranged beacons into an "inside a spot" state. The ranging observer picks the
 * closest beacon whose spot is enabled, has a location-enabled localization and passes its RSSI
 * limit. It then records a visit and either warns about an expired plan or enters, keeps or
 * switches the current spot. A one-second timer counts the time since the current spot was last
 * seen as nearest, and it exits the spot when that count reaches a constant. The observer and the
 * timer task both hold the shared lock while they change currentSpot and the counters, and nothing
 * matches until spots and spotsLocalizations are filled from outside.
 */
package com.brilebex.viewModel

import android.app.Application
import android.content.Context
import android.util.Log
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.Observer
import com.brilebex.interfaces.IndoorModeStatusDelegate
import com.brilebex.models.Spot
import com.brilebex.models.SpotLocalization
import com.brilebex.utils.Constants
import com.brilebex.utils.LocalDB
import com.brilebex.utils.LocalStorage
import com.brilebex.utils.Lock
import com.brilebex.utils.ModeManager
import com.brilebex.utils.Utils
import com.brilebex.view.PreferencesIndoorActivity
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.HashMap
import java.util.TimeZone
import java.util.Timer
import java.util.TimerTask
import org.altbeacon.beacon.Beacon
import org.altbeacon.beacon.BeaconManager
import org.altbeacon.beacon.Region
import org.jetbrains.anko.doAsync

class IndoorViewModel(application: Application, private val beaconManagerAlt: BeaconManager, private val regionAlt: Region) : AndroidViewModel(application) {
    /**
     * Keyed by Utils.getSpotKey of a beacon, which is how getSpotForBeacon finds the spot of a
     * ranged beacon.
     */
    var spots: HashMap<String, Spot> = HashMap()
    /**
     * Keys have the form "<spotObjectId>#<languageCode>"; getNearestSpotLocalization dereferences
     * this with !!, so setting it to null makes lookups throw.
     */
    var spotsLocalizations: HashMap<String, SpotLocalization>? = HashMap()
    var indoorModeDelegate: IndoorModeDelegate? = null
    var lock: Lock = Lock()

    /**
     * Holds the expired spot that was last alerted, so a run of detections of that same spot shows
     * the alert once; a valid spot or exitSpot clears it.
     */
    private var lastExpiredSpot: Spot? = null
    var currentSpot: Spot? = null
    var currentSpotLocalization: SpotLocalization? = null
    var demoSpotLocalization: SpotLocalization? = null
    private var context: Context = application.applicationContext
    private val localDB = LocalDB.getInstance(context)

    private val TAG = IndoorViewModel::class.java.name

    /**
     * Replaced on every reset, because a cancelled java.util.Timer cannot schedule new tasks.
     */
    private var lastDetectionOfCurrentSpotTimer = Timer()
    /**
     * Milliseconds since the current spot was last nearest, advanced by 1000 on each timer tick.
     */
    private var timeFromLastSpotDetection = 0
    /**
     * Counts ranging rounds in which another valid spot was nearest since the current spot was
     * last nearest; rounds with no valid spot leave it unchanged.
     */
    private var amountOfRangingIterationsFromLastDetectingCurrentSpotAsNearest = 0


    init {

        // Assigns a static field, so the newest instance replaces the callbacks of any earlier
        // one; the start callback ranges only while the indoor switch is on.
        PreferencesIndoorActivity.indoorModeStatusDelegate = object : IndoorModeStatusDelegate {
            override fun indoorModeStartRangingBeacons() {
                if (LocalStorage.indoorModeSwitchStatus) startRangingBeacons()
            }

            override fun indoorModeStopRangingBeacons() {
                stopRangingBeacons()
            }

            override fun indoorModeExitSpot() {
                exitSpot()
            }

            // Empties both maps so no beacon matches until they are refilled; the current spot
            // itself is left in place.
            override fun indoorModeDeleteAllData() {
                spots = HashMap()
                spotsLocalizations = HashMap()
            }
        }
    }

    /**
     * Runs on a background thread through doAsync; sorting by distance ascending means the first
     * beacon that passes the checks is the nearest acceptable one.
     */
    val rangingObserver = Observer<Collection<Beacon>> { beacons ->
        doAsync {
            try {
                lock.lock()
                Log.d(TAG, "Ranged beacons size: ${beacons.size}")

                // we need to process the incoming data only if we are after the first synchronization
                if (LocalStorage.lastSyncDate != null) {
                    if (beacons.isNotEmpty()) {
                        var nearestSpot: Spot? = null
                        for (nearestBeacon in beacons.sortedBy { it.distance }) {
                            val nearestSpotTemp = getSpotForBeacon(nearestBeacon)
                            if (nearestSpotTemp != null) {
                                // accept the beacon only if its RSSI is above the spot's max RSSI (null or 0 means no limit)
                                if (nearestSpotTemp.maxRssi == null || nearestSpotTemp.maxRssi == 0 || nearestSpotTemp.maxRssi!! < nearestBeacon.rssi) {
                                    Log.d(TAG, "Nearest valid spot is: M${nearestSpotTemp.major} m${nearestSpotTemp.minor}")
                                    nearestSpot = nearestSpotTemp
                                    break
                                }
                            }
                        }
                        if (nearestSpot != null) {
                            // The visit is recorded before the expiry check, so expired spots are
                            // counted too.
                            localDB?.addVisit(nearestSpot.spotObjectId)

                            if (isSpotPlanExpired(nearestSpot)) {
                                // Returning here still runs the finally block, so the lock is
                                // released.
                                if (lastExpiredSpot != null && lastExpiredSpot?.spotObjectId == nearestSpot.spotObjectId)  return@doAsync
                                indoorModeDelegate?.showExpiredSpotAlert(nearestSpot)
                                lastExpiredSpot = nearestSpot
                                return@doAsync
                            } else {
                                lastExpiredSpot = null
                            }

                            // If another mode is active, the current spot is cleared so the branch
                            // below enters the nearest spot afresh.
                            if (ModeManager.getSystemStatus() != ModeManager.SystemStatus.INDOOR_MODE) {
                                exitSpot()
                            }

                            if (currentSpot == null) {
                                timeFromLastSpotDetection = 0
                                amountOfRangingIterationsFromLastDetectingCurrentSpotAsNearest = 0
                                resetLastDetectionOfSpotTimer()

                                setCurrentSpotAndCurrentSpotLocalization(nearestSpot)
                                ModeManager.requestEnterSystemStatus(ModeManager.SystemStatus.INDOOR_MODE)
                            } else if (nearestSpot == currentSpot) {
                                timeFromLastSpotDetection = 0
                                amountOfRangingIterationsFromLastDetectingCurrentSpotAsNearest = 0
                                resetLastDetectionOfSpotTimer()
                            } else {
                                // Example: if the constant is 3, another spot must be nearest in 3
                                // rounds, with the current spot never nearest in between, before
                                // the current spot is switched.
                                amountOfRangingIterationsFromLastDetectingCurrentSpotAsNearest++
                                if (amountOfRangingIterationsFromLastDetectingCurrentSpotAsNearest >= Constants.kMaxRangingIterationsForStayingInsideSpotInsteadOfTransferToNewNearestSpot) {
                                    timeFromLastSpotDetection = 0
                                    amountOfRangingIterationsFromLastDetectingCurrentSpotAsNearest = 0
                                    resetLastDetectionOfSpotTimer()

                                    setCurrentSpotAndCurrentSpotLocalization(nearestSpot)
                                    ModeManager.requestEnterSystemStatus(ModeManager.SystemStatus.INDOOR_MODE)
                                }
                            }
                        }
                    }
                }
            } finally {
                lock.unlock()
            }
        }
    }

    /**
     * Called on entering, re-detecting or switching a spot. Example: with a limit of 10000, ten
     * ticks in which the current spot is never nearest lead to exitSpot.
     */
    private fun resetLastDetectionOfSpotTimer() {
        lastDetectionOfCurrentSpotTimer.cancel()
        lastDetectionOfCurrentSpotTimer = Timer()
        lastDetectionOfCurrentSpotTimer.scheduleAtFixedRate(object : TimerTask() {
            override fun run() {
                try {
                    lock.lock()
                    timeFromLastSpotDetection += 1000
                    if (timeFromLastSpotDetection >= Constants.kMaxTimeForStayingInsideSpotFromLastDetection) {
                        timeFromLastSpotDetection = 0
                        // The counter restarts whether or not indoor mode is active, but the spot
                        // is left only while it is.
                        if (ModeManager.getSystemStatus() == ModeManager.SystemStatus.INDOOR_MODE) exitSpot()
                    }
                } finally {
                    lock.unlock()
                }
            }
        }, 1000, 1000)
    }

    /**
     * Returns null when no spot has the beacon's key, when the spot is disabled, or when the first
     * localization found in the user's language order is not location-enabled.
     */
    private fun getSpotForBeacon(nearestBeacon: Beacon): Spot? {
        val spot = spots[Utils.getSpotKey(nearestBeacon)] ?: return null
        val spotLocalization = getNearestSpotLocalization(spot)

        return if (spot.spotEnabled == true && spotLocalization?.currentLocationEnabled == true) {
            spot
        } else {
            null
        }
    }

    /**
     * Walks the user's languages in order and returns the first localization that exists; for
     * example, with the order [he, en] and only an en entry, the en one is returned.
     */
    private fun getNearestSpotLocalization(spot: Spot?): SpotLocalization? {
        var spotLocalization: SpotLocalization?
        for (language in LocalStorage.userLanguagesListByOrder) {
            spotLocalization = spotsLocalizations!!["${spot?.spotObjectId}#${language.code}"]
            if (spotLocalization != null) return spotLocalization
        }
        return null
    }

    /**
     * Leaves the timer and the counters running; they are reset on the next entry into a spot.
     */
    fun exitSpot() {
        currentSpot = null
        currentSpotLocalization = null
        lastExpiredSpot = null

        ModeManager.requestExitSystemStatus(ModeManager.SystemStatus.INDOOR_MODE)
    }

    /**
     * When the spot has no localization in any user language, the current spot is left unchanged,
     * although the callers still request indoor mode.
     */
    private fun setCurrentSpotAndCurrentSpotLocalization(nearestSpot: Spot?) {
        if (nearestSpot != null) {
            val nearestSpotLocalization = getNearestSpotLocalization(nearestSpot)

            if (nearestSpotLocalization != null) {
                currentSpot = nearestSpot
                currentSpotLocalization = nearestSpotLocalization
            }
        }
    }

    /**
     * The literal string "null" means no expiry. The date is read as midnight GMT, so the plan
     * counts as expired once that moment has passed, and a malformed date throws ParseException.
     */
    @Throws(ParseException::class)
    private fun isSpotPlanExpired(spot: Spot?): Boolean {
        if (spot != null && spot.planExpire != "null") {
            val sdf = SimpleDateFormat("yyyy-MM-dd")
            sdf.timeZone = TimeZone.getTimeZone("GMT")
            val utcPlanExpire = sdf.parse(spot.planExpire)
            utcPlanExpire?.let {
                if (it.before(Date())) {
                    return true
                }
            }
        }

        return false
    }

    // The exit countdown ends with the screen that owns this view model, so it cannot leave the
    // spot of a later one.
    override fun onCleared() = lastDetectionOfCurrentSpotTimer.cancel()

    /**
     * Ranges the region given to the constructor; results reach rangingObserver wherever it is
     * registered.
     */
    fun startRangingBeacons() {
        beaconManagerAlt.startRangingBeacons(regionAlt)
    }

    fun stopRangingBeacons() {
        beaconManagerAlt.stopRangingBeacons(regionAlt)
    }
}
