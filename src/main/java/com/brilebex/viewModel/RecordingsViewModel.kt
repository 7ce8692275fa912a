/*
 * Keeps a list of saved recordings that are near the current location, sorted by distance, and
 * publishes it both as Recording objects and as PlaceNearby entries. Database writes go straight
 * through LocalDB. refreshRecordings does the distance work on a background thread and posts the
 * results through LiveData. The nearby LiveData sits in the companion object, so every instance
 * shares it and the last refresh wins.
 */
package com.brilebex.viewModel

import android.app.Application
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.brilebex.models.PlaceNearby
import com.brilebex.models.Recording
import com.brilebex.utils.Language
import com.brilebex.utils.LocalDB
import com.brilebex.utils.LocalStorage
import com.brilebex.utils.Utils
import org.jetbrains.anko.doAsync

class RecordingsViewModel(application: Application) : AndroidViewModel(application) {

    companion object {
        /**
         * Shared by every instance of this view model, so observers receive whichever instance
         * posted most recently.
         */
        var nearbyRecordingsLiveData: MutableLiveData<List<PlaceNearby>> = MutableLiveData()
    }

    private val localDB: LocalDB = LocalDB.getInstance(application)!!
    var recordings: ArrayList<Recording> = ArrayList()
    var nearbyRecordings: ArrayList<PlaceNearby> = ArrayList()
    var recordingsLiveData: MutableLiveData<List<Recording>> = MutableLiveData()
    /**
     * Evaluated once during construction and never updated by refreshRecordings; it relies on
     * localDB being declared above it, since property initializers run in declaration order.
     */
    var isRecordingsAvailable: Boolean = getDbSavedRecordings().isNotEmpty()

    init {
        refreshRecordings()
    }

    fun getDbSavedRecordings(): List<Recording> {
        return localDB.getAllSavedRecordings()
    }

    fun updateDriveToDB(driveId: String, name: String) {
        localDB.updateDriveIdToRecording(driveId, name)
    }

    fun updatePlayableStatus(playable: Boolean, name: String) {
        localDB.updateRecordingPlayableStatus(playable, name)
    }

    fun insertRecording(recording: Recording) {
        localDB.insertRecording(recording)
    }

    /**
     * The default list is read from the database at call time, and the body runs on an Anko
     * background thread.
     */
    fun refreshRecordings(recordList: List<Recording> = getDbSavedRecordings()) {
        doAsync {
            // Until both coordinates are stored, the method reschedules itself every 200 ms on the
            // main looper, and each retry reloads the list from the database.
            if (LocalStorage.currentLatitude == null || LocalStorage.currentLongitude == null) {
                // Location not known yet, try again shortly
                Handler(Looper.getMainLooper()).postDelayed({
                    refreshRecordings()
                }, 200)
            } else {
                val updatedRecordingList = ArrayList<Recording>()
                val nearbyRecordingList = ArrayList<PlaceNearby>()

                val lat = LocalStorage.currentLatitude!!.toDouble()
                val lng = LocalStorage.currentLongitude!!.toDouble()
                for (recording in recordList) {
                    val km = Utils.distanceBetween(
                        lat,
                        lng,
                        recording.latitude.toDouble(),
                        recording.longitude.toDouble()
                    )
                    // A radius of -1 means no limit; with a radius of 5, a recording at 7.2 km is
                    // skipped and one at 4.9 km is kept.
                    if (km > LocalStorage.radiusDistance && LocalStorage.radiusDistance != -1) {
                        continue
                    }
                    // This mutates the Recording passed in, so anyone holding the same object sees
                    // the new distance.
                    recording.distance = km
                    updatedRecordingList.add(recording)
                    nearbyRecordingList.add(
                        PlaceNearby(
                            recording.name,
                            recording.address,
                            "",
                            "",
                            recording.distance,
                            recording.latitude.toDouble(),
                            recording.longitude.toDouble(),
                            Language.convertSystemLanguageToAppLanguageCode()
                        )
                    )
                }
                updatedRecordingList.sort()
                nearbyRecordingList.sort()

                recordings = updatedRecordingList
                nearbyRecordings = nearbyRecordingList
                // postValue is needed because this runs off the main thread; observers get the
                // values later on the main thread.
                nearbyRecordingsLiveData.postValue(nearbyRecordings)
                recordingsLiveData.postValue(recordings)
            }
        }
    }
}
