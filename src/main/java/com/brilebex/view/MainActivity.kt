/*
 * Ties beacon ranging, location updates, the compass and text-to-speech to the home screen.
 * ModeManager picks the system status and calls back here. The callbacks turn the status, or the
 * current spot's localization, into the title and description and into speech. Ranged beacons go
 * to IndoorViewModel, and each location update checks saved recordings and refreshes the outdoor
 * texts. Two timers run for the activity's life: one starts data syncs, the other reacts to new
 * sync dates. Because timers call in from their own threads, view changes go through
 * runOnUiThread.
 */
package com.brilebex.view

import android.Manifest
import android.app.AlertDialog
import android.content.Intent
import android.hardware.SensorManager
import android.net.ConnectivityManager
import android.net.Network
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.brilebex.App
import com.brilebex.R
import com.brilebex.databinding.ActivityMainBinding
import com.brilebex.databinding.DialogCalibrationBinding
import com.brilebex.interfaces.CompassAccuracyDelegate
import com.brilebex.interfaces.CompassDirectionDelegate
import com.brilebex.interfaces.CurrentLocationNotifyDelegate
import com.brilebex.interfaces.DataSyncDelegate
import com.brilebex.models.RecordingStatus
import com.brilebex.models.Spot
import com.brilebex.models.SpotLocalization
import com.brilebex.utils.AppRater
import com.brilebex.utils.AudioRecorder
import com.brilebex.utils.Compass
import com.brilebex.utils.Constants
import com.brilebex.utils.DemoMode
import com.brilebex.utils.GoogleDriveManager
import com.brilebex.utils.Language
import com.brilebex.utils.LocalDB
import com.brilebex.utils.LocalStorage
import com.brilebex.utils.LocationLiveData
import com.brilebex.utils.ModeManager
import com.brilebex.utils.ModeManager.SystemStatus
import com.brilebex.utils.TextSpeech
import com.brilebex.utils.Utils
import com.brilebex.viewModel.IndoorModeDelegate
import com.brilebex.viewModel.IndoorViewModel
import com.brilebex.viewModel.MainViewModel
import com.brilebex.viewModel.OutdoorViewModel
import java.util.Timer
import kotlin.concurrent.timerTask
import org.jetbrains.anko.doAsync

/**
 * The home screen: runs indoor and outdoor modes, shows and speaks the current system status,
 * the spot's texts and the around-me directions, and opens the other screens.
 */
class MainActivity : AppCompatActivity(), ModeManager.ModeManagerDelegate, IndoorModeDelegate,
    CompassDirectionDelegate, CompassAccuracyDelegate, CurrentLocationNotifyDelegate, AudioRecorderActivityDelegate {

    companion object {
        /**
         * Called from layoutTimer's own thread, not the main thread, whenever the sync date
         * changes.
         */
        private var dataSyncDelegate: DataSyncDelegate? = null
        fun setDataSyncDelegate(dataSyncDelegate: DataSyncDelegate?) {
            MainActivity.dataSyncDelegate = dataSyncDelegate
        }

        private var finishActivityDelegate: FinishActivityDelegate? = null
        fun setFinishActivityDelegate(finishActivityDelegate: FinishActivityDelegate?) {
            MainActivity.finishActivityDelegate = finishActivityDelegate
        }

        var recordingsSyncDelegate: RecordingsSyncDelegate? = null
    }

    private lateinit var binding: ActivityMainBinding
    private lateinit var mainViewModel: MainViewModel
    private lateinit var indoorViewModel: IndoorViewModel
    private lateinit var outdoorViewModel: OutdoorViewModel
    private lateinit var compass: Compass
    private var textSpeech: TextSpeech? = null
    /**
     * Kept so that a second low-accuracy report does not stack another calibration dialog on one
     * already shown.
     */
    private var calibrationDialog: AlertDialog? = null
    /**
     * The demo spot id last applied in onResume. If the current id differs, a demo spot was chosen
     * or cleared since.
     */
    private var shownDemoSpotObjectId: String? = null
    /**
     * The status last passed to announceIfSystemStatusChangedCallback, used to detect leaving a
     * spot.
     */
    private var announcedStatus: SystemStatus? = null
    /**
     * Sync date of the spots now held by indoorViewModel; set by loadSpots.
     */
    private var loadedSyncDate: String? = null
    /**
     * Sync date the data-sync delegate was last told of. It starts null, so a date already stored
     * is reported on the first timer tick.
     */
    private var notifiedSyncDate: String? = null
    /**
     * Keyed by recording name. A name with no entry counts as not inside, so a recording already
     * within reach at the first fix plays.
     */
    private val recordingStatuses = HashMap<String, RecordingStatus>()
    private val syncTimer = Timer()
    private val layoutTimer = Timer()
    /**
     * A var because a cancelled Timer cannot take new tasks; updateNotifyMeTimer replaces it.
     */
    private var notifyMeTimer = Timer()
    private val networkConnectivityListener = NetworkConnectivityListener()
    /**
     * Registered without a handler, so these callbacks run on a system connectivity thread, not
     * the main thread.
     */
    private val networkCallback = object : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) = networkConnectivityListener.networkConnectivityAvailable()
        override fun onLost(network: Network) = networkConnectivityListener.networkConnectivityLost()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_main)
        val app = application as App
        textSpeech = TextSpeech.getInstance(applicationContext)

        // Indoor mode: the spots come from the database, the beacons from the ranging of the region.
        // The view model's init sets PreferencesIndoorActivity.indoorModeStatusDelegate.
        mainViewModel = MainViewModel(application)
        // Created through a factory because IndoorViewModel needs the beacon manager and region.
        // ViewModelProvider keeps this instance across configuration changes, unlike the Main and
        // Outdoor view models, which are built directly.
        indoorViewModel = ViewModelProvider(this, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T = IndoorViewModel(application, app.beaconManager, app.region) as T
        }).get(IndoorViewModel::class.java)
        indoorViewModel.indoorModeDelegate = this
        // Spots are loaded before the ranging observer is attached, so the first ranged beacons
        // meet a filled spot map.
        loadSpots()
        app.beaconManager.getRegionViewModel(app.region).rangedBeacons.observe(this, indoorViewModel.rangingObserver)

        // Outdoor mode, and the recordings played on arrival at each location update.
        outdoorViewModel = OutdoorViewModel(application)
        // Each location value starts CheckRecordingAsyncTask on doAsync's background executor, off
        // the main thread. The layout is redrawn only in outdoor mode, where the address shown may
        // have changed.
        LocationLiveData.getInstance(applicationContext).observe(this) {
            doAsync(task = CheckRecordingAsyncTask(this))
            if (ModeManager.getSystemStatus() == SystemStatus.OUTDOOR_MODE) updateOverallActivityLayoutCallback(SystemStatus.OUTDOOR_MODE)
        }

        PreferencesOutdoorActivity.currentLocationNotifyDelegate = this
        updateNotifyMeTimer()
        compass = Compass(this, binding.tvCompass, this, this)

        // The first sync runs at once, then every kDataSyncInterval milliseconds on syncTimer's
        // thread.
        syncTimer.schedule(SyncDataTask(), 0, Constants.kDataSyncInterval.toLong())
        // Tells the screens of each finished sync, and passes its data to indoor mode while the
        // user is at no spot.
        layoutTimer.schedule(timerTask {
            if (LocalStorage.lastSyncDate != notifiedSyncDate) {
                notifiedSyncDate = LocalStorage.lastSyncDate
                dataSyncDelegate?.updateLastDataSyncPreference()
                dataSyncDelegate?.refreshZonesLocationsTableView()
            }
            // Example: a sync finishes while the user stands at a spot. The delegate is told on
            // the next tick, but the spots reload only on the first tick after currentSpot becomes
            // null.
            if (LocalStorage.lastSyncDate != loadedSyncDate && indoorViewModel.currentSpot == null) loadSpots()
        }, 0, Constants.kUpdateLayoutInterval.toLong())
        AppRater.appLaunched(this)
        // Paired with the unregister in onDestroy.
        getSystemService(ConnectivityManager::class.java).registerDefaultNetworkCallback(networkCallback)

        binding.btnNearby.setOnClickListener { startActivity(Intent(this, NearbyLocationsActivity::class.java)) }
        binding.btnRecordings.setOnClickListener { startActivity(Intent(this, RecordingsListActivity::class.java)) }
        RecordingStartActivity.audioRecorderActivityDelegate = this
        RecordingDetailsActivity.audioRecordingSaveActivityDelegate = GoogleDriveManager()
        // As RecordingDetailsActivity's Replace: the microphone is asked for before the recorder opens.
        binding.btnRecord.setOnClickListener {
            if (Utils.checkAudioRecordingPermission()) startActivity(Intent(this, RecordingStartActivity::class.java))
            else ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.RECORD_AUDIO), Constants.PERMISSION_REQUEST_RECORD_AUDIO)
        }
        binding.btnSettings.setOnClickListener { startActivity(Intent(this, PreferencesMainActivity::class.java)) }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode != Constants.PERMISSION_REQUEST_RECORD_AUDIO) return
        // The current permission is checked rather than grantResults, which is empty when the
        // request was interrupted. A grant opens the recorder straight away; a denial explains the
        // limit.
        if (Utils.checkAudioRecordingPermission()) startActivity(Intent(this, RecordingStartActivity::class.java))
        else Utils.getAlertDialogBuilder(this)
            .setTitle(R.string.LIMITED_FUNCTIONALITY)
            .setMessage(R.string.MIC_PERMISSION_GRANT)
            .setPositiveButton(R.string.OK, null)
            .show()
    }

    override fun onResume() {
        super.onResume()
        // Set on each resume, so the home screen in front owns them when another one was started.
        ModeManager.setModeManagerDelegate(this)
        // Ranging is turned on here while the indoor switch is on. onPause does not stop it; only
        // onDestroy does.
        if (LocalStorage.indoorModeSwitchStatus) indoorViewModel.startRangingBeacons()
        // A demo spot chosen or cleared elsewhere is entered anew, so it is shown and spoken.
        if (DemoMode.demoSpotObjectId != shownDemoSpotObjectId) {
            shownDemoSpotObjectId = DemoMode.demoSpotObjectId
            indoorViewModel.demoSpotLocalization = demoSpotLocalization()
            ModeManager.setSystemStatus(null)
        }
        // After this request, the layout is drawn from whatever status ModeManager then holds.
        ModeManager.requestEnterSystemStatus(SystemStatus.LOCATING)
        updateOverallActivityLayoutCallback(ModeManager.getSystemStatus())
        // Paired with compass.stop in onPause.
        compass.start()
    }

    override fun onPause() {
        super.onPause()
        compass.stop()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling stops further runs; a task already running still completes.
        syncTimer.cancel()
        layoutTimer.cancel()
        notifyMeTimer.cancel()
        getSystemService(ConnectivityManager::class.java).unregisterNetworkCallback(networkCallback)
        indoorViewModel.stopRangingBeacons()
        ModeManager.setModeManagerDelegate(null)
    }

    private fun loadSpots() {
        // The date is recorded before the data is read. A sync that lands during the read then
        // shows a different date on the next tick and is loaded then.
        loadedSyncDate = LocalStorage.lastSyncDate
        // A missing spot map becomes empty. The localizations may stay null, which the lookups
        // below handle with ?.
        indoorViewModel.spots = mainViewModel.getSpots() ?: HashMap()
        indoorViewModel.spotsLocalizations = mainViewModel.getSpotsLocalizations()
    }

    /**
     * The general demo spot, or the chosen spot in the first of the user's languages it has.
     */
    private fun demoSpotLocalization(): SpotLocalization? = DemoMode.demoSpotObjectId?.let { id ->
        if (id == Constants.kGeneralDemoSpot) DemoMode.getGeneralDemoSpotContent()
        else LocalStorage.userLanguagesListByOrder.firstNotNullOfOrNull { indoorViewModel.spotsLocalizations?.get("$id#${it.code}") }
    }

    /**
     * Only indoor and demo statuses have a spot localization; every other status gives null.
     */
    private fun spotLocalization(status: SystemStatus?): SpotLocalization? = when (status) {
        SystemStatus.INDOOR_MODE -> indoorViewModel.currentSpotLocalization
        SystemStatus.DEMO_MODE -> indoorViewModel.demoSpotLocalization
        else -> null
    }

    /**
     * The title and text for a status: the spot's title and description at a spot, otherwise the
     * mode's name and, outdoors, the current address.
     */
    private fun statusTexts(status: SystemStatus?): List<String?> = spotLocalization(status)?.let { listOf(it.spotTitle, it.spotDesc) }
        ?: listOf(getString(when (status) {
            SystemStatus.OUTDOOR_MODE -> R.string.OUTDOOR_MODE
            SystemStatus.INDOOR_MODE -> R.string.INDOOR_MODE
            SystemStatus.DEMO_MODE -> R.string.DEMO_MODE
            SystemStatus.NO_INTERNET -> R.string.home_no_internet
            SystemStatus.NO_ACTIVE_MODE -> R.string.home_no_active_mode
            else -> R.string.home_locating
        }), if (status == SystemStatus.OUTDOOR_MODE) outdoorViewModel.outdoorAddress else null)

    /**
     * Speaks at the user's rate and volume, in the given language or the device's.
     */
    private fun speak(text: String?, languageCode: String? = null) {
        // Without a language code, the device language converted to an app language code is used.
        textSpeech?.textToSpeech(text, languageCode ?: Language.convertSystemLanguageToAppLanguageCode(), TextSpeech.TtsQueue.REPLACE)
    }

    override fun updateOverallActivityLayoutCallback(newSystemStatus: SystemStatus?) {
        // The texts are built on the calling thread; only the view updates are posted to the UI
        // thread.
        val texts = statusTexts(newSystemStatus)
        runOnUiThread {
            binding.tvTitle.text = texts[0]
            binding.tvDescription.text = texts[1]
        }
    }

    override fun announceIfSystemStatusChangedCallback(newSystemStatus: SystemStatus?) {
        // Entering and leaving a spot are spoken only while spot-entry speech is on. Leaving is
        // told from the last announced status, since ModeManager clears its own before it asks
        // for the next one.
        val spotSpeech = LocalStorage.autoSpeechOnEnterOrExitSpot
        // With spot speech on, going from INDOOR_MODE to OUTDOOR_MODE sets leftSpot and speaks the
        // exited notice, the mode name and the address. With it off, the same change speaks only
        // the mode name and address, and entering INDOOR_MODE speaks nothing.
        val leftSpot = spotSpeech && announcedStatus == SystemStatus.INDOOR_MODE && newSystemStatus != SystemStatus.INDOOR_MODE
        // Updated before the early return below, so a silent entry still counts as the last
        // status.
        announcedStatus = newSystemStatus
        if (newSystemStatus == SystemStatus.INDOOR_MODE && !spotSpeech) return
        val text = statusTexts(newSystemStatus).filterNotNull().joinToString(". ")
        speak(if (leftSpot) getString(R.string.home_spot_exited) + ". " + text else text, spotLocalization(newSystemStatus)?.languageCode)
    }

    override fun showExpiredSpotAlert(spot: Spot) {
        runOnUiThread {
            Utils.getAlertDialogBuilder(this)
                .setTitle(R.string.home_spot_expired_title)
                .setMessage(R.string.home_spot_expired_message)
                .setPositiveButton(R.string.OK, null)
                .show()
        }
    }

    /**
     * At a spot with around-me texts, speaks the title and text of the direction faced.
     */
    override fun compassDirectionChanged(newDirection: String, newAzimuth: Float) {
        val localization = spotLocalization(ModeManager.getSystemStatus())
        // Nothing is said outside a spot, or at a spot whose around-me texts are off.
        if (localization?.aroundMeEnabled != true) return
        // Any name other than these eight is ignored.
        val texts = when (newDirection) {
            "N" -> listOf(localization.directionTitleN, localization.directionDescN)
            "NE" -> listOf(localization.directionTitleNE, localization.directionDescNE)
            "E" -> listOf(localization.directionTitleE, localization.directionDescE)
            "SE" -> listOf(localization.directionTitleSE, localization.directionDescSE)
            "S" -> listOf(localization.directionTitleS, localization.directionDescS)
            "SW" -> listOf(localization.directionTitleSW, localization.directionDescSW)
            "W" -> listOf(localization.directionTitleW, localization.directionDescW)
            "NW" -> listOf(localization.directionTitleNW, localization.directionDescNW)
            else -> return
        }
        speak(texts.filterNotNull().joinToString(". "), localization.languageCode)
    }

    override fun compassAccuracyChanged(accuracy: Int) {
        // SENSOR_STATUS_ACCURACY_LOW is 1, so only reports of 1 or lower, such as unreliable (0),
        // open the dialog. Medium (2) and high (3) return at once, as does any report while the
        // dialog is showing.
        if (accuracy > SensorManager.SENSOR_STATUS_ACCURACY_LOW || calibrationDialog?.isShowing == true) return
        calibrationDialog = Utils.getAlertDialogBuilder(this)
            .setView(DialogCalibrationBinding.inflate(layoutInflater).root)
            .setPositiveButton(R.string.OK, null)
            .show()
    }

    /**
     * Restarts the repeating announcement of the current address, every notifyMeInterval seconds
     * (0 is off).
     */
    override fun updateNotifyMeTimer() {
        notifyMeTimer.cancel()
        notifyMeTimer = Timer()
        // Example: a notifyMeInterval of 30 gives 30000 ms, first spoken 30 s after this call and
        // then every 30 s. A value of 0 leaves the new timer empty.
        val interval = LocalStorage.notifyMeInterval * 1000L
        if (interval > 0) notifyMeTimer.schedule(timerTask {
            // Speaks only in outdoor mode; other statuses skip that tick.
            if (ModeManager.getSystemStatus() == SystemStatus.OUTDOOR_MODE) speak(outdoorViewModel.outdoorAddress)
        }, interval, interval)
    }

    override fun updateOsmCategories() {}

    override fun updateAroundMeNearbyZone() {}

    override fun updateAroundMeStations() {}

    override fun updateAroundMeRecording() {}

    /**
     * Speaks the recording prompt; the recording starts when it has been spoken.
     */
    override fun startAudioTTS(callback: () -> Unit) {
        // The callback clears itself before calling on, so it fires once. abortRecording clears it
        // before stopping, so a cut-off prompt does not start the recording.
        textSpeech?.ttsFinishCallback = object : TextSpeech.TtsFinishCallback {
            override fun didFinishSpeech() {
                textSpeech?.ttsFinishCallback = null
                callback()
            }
        }
        speak(getString(R.string.home_recording_prompt))
    }

    override fun abortRecording() {
        textSpeech?.ttsFinishCallback = null
        textSpeech?.stop()
    }

    /**
     * Plays a saved recording when a location accurate enough comes within the enter distance of
     * it, and not again until the user has gone beyond the exit distance.
     */
    fun checkAndPlayRecording() {
        val latitude = LocalStorage.currentLatitude?.toDouble() ?: return
        val longitude = LocalStorage.currentLongitude?.toDouble() ?: return
        // A fix whose accuracy value exceeds kMinimumGPSAccuracyForPlayingRecording is ignored, so
        // it neither plays anything nor changes any status.
        if (LocalStorage.accuracy > Constants.kMinimumGPSAccuracyForPlayingRecording) return
        // Without a database instance, the check is skipped.
        for (recording in LocalDB.getInstance(this)?.getAllSavedRecordings() ?: return) {
            // A recording saved without a fix has no position to arrive at.
            val distance = Utils.distanceBetween(latitude, longitude, recording.latitude.toDoubleOrNull() ?: continue, recording.longitude.toDoubleOrNull() ?: continue)
            // A distance within the enter distance plays the recording only when it is not already
            // INSIDE. Only going beyond the exit distance resets it to OUTSIDE. A distance that
            // meets neither condition leaves the status as it is.
            if (recordingStatuses[recording.name] != RecordingStatus.INSIDE && distance <= Constants.kMinimumDistanceToEnterGeofenceOfRecording) {
                recordingStatuses[recording.name] = RecordingStatus.INSIDE
                // An unplayable recording is still marked INSIDE, just not played.
                if (recording.isPlayable) AudioRecorder.getInstance().playRecording(recording.name)
            } else if (distance > Constants.kMinimumDistanceToExitGeofenceOfRecording) {
                recordingStatuses[recording.name] = RecordingStatus.OUTSIDE
            }
        }
    }
}
