/*
 * Actions a save screen asks its host to perform: delete, replace or upload recordings by Drive
 * id, or refresh and play them.
 */
package com.brilebex.view

import com.brilebex.models.Recording

interface AudioRecordingSaveActivityDelegate {

    fun deleteRecording(driveIdToDelete: String)

    fun deleteAndUploadRecording(driveIdToDelete: String, recording: Recording)

    fun refreshAndPlayRecordings()

    fun initiateDriveUpload(recording: Recording)
}
