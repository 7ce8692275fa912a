package com.brilebex.utils

import android.os.Environment
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.brilebex.App
import com.brilebex.drive.DriveServiceHelper
import com.brilebex.models.Recording
import com.brilebex.view.AudioRecordingSaveActivityDelegate
import com.brilebex.view.DeleteRecordingSuccessListener
import com.brilebex.view.MainActivity
import com.brilebex.view.RecordingsActivityDelegate
import com.brilebex.viewModel.RecordingsViewModel
import standin.drive.DriveService
import java.io.File

/**
 * Backs the saved recordings up to the signed-in account's Drive, in the folder "AudioGuide", and brings back
 * the ones that are on Drive but not on the device. Nothing happens while no account is signed in. The names
 * being uploaded or downloaded are kept in LocalStorage for the recordings list, which is told of each change.
 */
class GoogleDriveManager() : AudioRecordingSaveActivityDelegate, RecordingsActivityDelegate {

    private val recordingsViewModel by lazy { RecordingsViewModel(App.instance) }

    override fun initiateDriveSync() {
        withDriveFolder { helper, folderId ->
            recordingsViewModel.getDbSavedRecordings().filter { it.driveId.isEmpty() }.forEach { upload(helper, folderId, it) }
            // Queued after the uploads, so the listing already holds them.
            helper.queryFiles(folderId)
                .addOnSuccessListener { files ->
                    val names = recordingsViewModel.getDbSavedRecordings().map { it.name }
                    files.filter { it.name.removeSuffix(".mp4") !in names }.forEach { download(helper, it) }
                }
                .addOnFailureListener { it.printStackTrace() }
        }
    }

    override fun initiateDriveUpload(recording: Recording) {
        withDriveFolder { helper, folderId -> upload(helper, folderId, recording) }
    }

    override fun deleteAndUploadRecording(driveIdToDelete: String, recording: Recording) {
        deleteRecording(driveIdToDelete)
        initiateDriveUpload(recording)
    }

    override fun deleteRecording(driveIdToDelete: String) {
        // A recording that was never uploaded has no Drive id.
        if (driveIdToDelete.isEmpty()) return
        val helper = driveServiceHelper() ?: return
        helper.deleteFile(driveIdToDelete)
            .addOnSuccessListener(DeleteRecordingSuccessListener)
            .addOnFailureListener { it.printStackTrace() }
    }

    override fun refreshAndPlayRecordings() {
        recordingsViewModel.refreshRecordings()
        MainActivity.recordingsSyncDelegate?.recordingsStatusChanged()
    }

    private fun driveServiceHelper(): DriveServiceHelper? {
        val account = GoogleSignIn.getLastSignedInAccount(App.instance) ?: return null
        return DriveServiceHelper(DriveServiceHelper.getGoogleDriveService(App.instance, account, "AudioGuide"))
    }

    /**
     * Runs [action] with the app's Drive folder, which is found or created the first time and then kept in
     * googleDriveFolderId. From then on saved recordings are uploaded without asking (isFirstTimeUploadedToDrive).
     */
    private fun withDriveFolder(action: (DriveServiceHelper, String) -> Unit) {
        val helper = driveServiceHelper() ?: return
        val folderId = LocalStorage.googleDriveFolderId
        if (!folderId.isNullOrEmpty()) {
            action(helper, folderId)
            return
        }
        helper.createFolderIfNotExists("AudioGuide")
            .addOnSuccessListener { id ->
                LocalStorage.googleDriveFolderId = id
                LocalStorage.isFirstTimeUploadedToDrive = true
                action(helper, id)
            }
            .addOnFailureListener { it.printStackTrace() }
    }

    private fun upload(helper: DriveServiceHelper, folderId: String, recording: Recording) {
        val name = recording.name
        LocalStorage.uploadingRecordingArray = LocalStorage.uploadingRecordingArray.apply { add(name) }
        MainActivity.recordingsSyncDelegate?.recordingsStatusChanged()
        // The address, position and date go with the file, so a device that brings it back can place it.
        val properties = mapOf("address" to recording.address, "latitude" to recording.latitude,
            "longitude" to recording.longitude, "date" to recording.date)
        helper.uploadFile(folderId, recordingFile(name), properties)
            .addOnSuccessListener { driveId -> recordingsViewModel.updateDriveToDB(driveId, name) }
            .addOnFailureListener { it.printStackTrace() }
            .addOnCompleteListener {
                LocalStorage.uploadingRecordingArray = LocalStorage.uploadingRecordingArray.apply { remove(name) }
                MainActivity.recordingsSyncDelegate?.recordingsStatusChanged()
            }
    }

    private fun download(helper: DriveServiceHelper, file: DriveService.DriveFile) {
        val recording = Recording()
        recording.name = file.name.removeSuffix(".mp4")
        recording.address = file.appProperties["address"] ?: ""
        recording.latitude = file.appProperties["latitude"] ?: ""
        recording.longitude = file.appProperties["longitude"] ?: ""
        recording.date = file.appProperties["date"] ?: ""
        recording.driveId = file.id
        // The row is listed as downloading at once, and becomes playable when its file has arrived.
        recording.isPlayable = false
        recordingsViewModel.insertRecording(recording)
        LocalStorage.downloadingRecordingArray = LocalStorage.downloadingRecordingArray.apply { add(recording.name) }
        MainActivity.recordingsSyncDelegate?.recordingsStatusChanged()
        helper.downloadFile(file.id, recordingFile(recording.name))
            .addOnSuccessListener { recordingsViewModel.updatePlayableStatus(true, recording.name) }
            .addOnFailureListener {
                it.printStackTrace()
                // Without its file the row is dropped, so the next sync tries again.
                LocalDB.getInstance(App.instance)?.deleteRecording(recording.name)
            }
            .addOnCompleteListener {
                LocalStorage.downloadingRecordingArray = LocalStorage.downloadingRecordingArray.apply { remove(recording.name) }
                refreshAndPlayRecordings()
            }
    }

    private fun recordingFile(name: String): File {
        return File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS).absolutePath
                + "/RH_AudioFile/" + name + ".mp4")
    }
}
