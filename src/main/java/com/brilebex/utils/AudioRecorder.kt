/*
 * Records microphone audio into an RH_AudioFile folder under the public Documents directory, and
 * plays, deletes or overwrites files there. Callers reach it through a lazily created singleton.
 * start builds a fresh MediaRecorder and stop releases it. Playback reuses a single MediaPlayer:
 * it sets audioRecorderStatus to PLAYING, and on completion or stopRecordPlaying it resets the
 * status to DEFAULT and notifies audioRecorderDelegate. start writes to fileName exactly as given,
 * while playRecording, deleteFile and replaceFile add ".mp4" to the name they receive.
 */
package com.brilebex.utils

import android.media.MediaPlayer
import android.media.MediaRecorder
import android.os.Environment
import com.estimote.coresdk.common.config.EstimoteSDK
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.drive.DriveClient
import com.google.android.gms.drive.DriveContents
import com.google.android.gms.drive.DriveResourceClient
import com.google.android.gms.tasks.Task
import java.io.File
import java.io.IOException
import java.nio.file.Files
import java.nio.file.Paths

class AudioRecorder {

    var recorder: MediaRecorder? = null
    private val TAG: String = AudioRecorder::class.java.name
    val path: String = ""
    val mp: MediaPlayer = MediaPlayer()
    var audioRecorderStatus = AudioRecorderStatus.DEFAULT
    var mDriveClient: DriveClient? = null
    var mDriveResourceClient: DriveResourceClient? = null
    var googleSignInAccount: GoogleSignInAccount? = null
    var createContentsTask: Task<DriveContents>? = null
    var uri: String? = null
    var audioRecorderDelegate: AudioRecorderDelegate? = null

    @Throws(IOException::class)
    fun start(fileName: String) {
        val fileFolder = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS).absolutePath + "/RH_AudioFile")
        // The folder is created only when nothing exists at that path. A creation failure is
        // printed rather than thrown, and the mounted check below still runs.
        if (!(fileFolder.isFile || fileFolder.isDirectory)) {
            try {
                Files.createDirectory(Paths.get(fileFolder.absolutePath))
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
        val state = Environment.getExternalStorageState()

        if (state != Environment.MEDIA_MOUNTED) {
            throw IOException("SD Card is not mounted. It is $state")
        }

        val filePath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS).absolutePath + "/RH_AudioFile/" + fileName
        // The Recordings subfolder is made under RH_AudioFile, but the recording itself is written
        // to filePath directly inside RH_AudioFile.
        val dir = File(fileFolder, "Recordings")

        if (!dir.exists()) {
            if (!dir.mkdirs()) {
                throw IOException("Path to file could not be created.")
            }
        }

        // MediaRecorder requires this order: source, format, encoder, output file, then prepare
        // and start. A recorder left from an earlier start is released first.
        recorder?.release()
        recorder = MediaRecorder()
        recorder!!.setAudioSource(MediaRecorder.AudioSource.MIC)
        recorder!!.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP)
        recorder!!.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB)
        recorder!!.setOutputFile(filePath)

        try {
            recorder!!.prepare()
        } catch (e: IOException) {
            // An unprepared recorder cannot start: it is released and the cause is thrown.
            recorder!!.release()
            recorder = null
            throw e
        }

        recorder!!.start()
    }

    /**
     * Does nothing when no recording is active. Nulling the field after release makes the next
     * start build a new recorder.
     */
    @Throws(IOException::class)
    fun stop() {
        if (recorder != null) {
            recorder!!.stop()
            recorder!!.release()
            recorder = null
        }
    }

    /**
     * Reset returns the player to its idle state, so the next playRecording can set a new data
     * source.
     */
    @Throws(IOException::class)
    fun stopRecordPlaying() {
        mp.stop()
        mp.reset()
        this.audioRecorderStatus = AudioRecorderStatus.DEFAULT
        audioRecorderDelegate?.recorderDidFinished()
    }

    @Throws(IOException::class)
    fun playRecording(fileName: String?) {
        val file = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS).absolutePath + "/RH_AudioFile/" + fileName + ".mp4"

        // The listener is replaced on every call, and only the latest one receives completion
        // events.
        mp.setOnCompletionListener {
            this.audioRecorderStatus = AudioRecorderStatus.DEFAULT
            audioRecorderDelegate?.recorderDidFinished()
        }

        // setDataSource is only valid on an idle player, so both branches reset first; a player
        // that is still playing is stopped before the reset.
        if (mp.isPlaying) {
            mp.stop()
            mp.reset()
            mp.setDataSource(file)
            mp.prepare()
            this.audioRecorderStatus = AudioRecorderStatus.PLAYING
            mp.start()
            mp.setVolume(10.0f, 10.0f)
        } else {
            mp.reset()
            mp.setDataSource(file)
            mp.prepare()
            this.audioRecorderStatus = AudioRecorderStatus.PLAYING
            mp.start()
            mp.setVolume(10.0f, 10.0f)
        }
    }

    /**
     * Deletes in up to three tries, each made only if the file still exists: first the path, then
     * its canonical form, then an app-private file with the same name through the Estimote
     * application context.
     */
    @Throws(IOException::class)
    fun deleteFile(fileName: String?) {
        val filePath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS).absolutePath + "/RH_AudioFile/" + fileName + ".mp4"
        val deleteFile = File(filePath)
        deleteFile.delete()
        if (deleteFile.exists()) {
            deleteFile.canonicalFile.delete()
            if (deleteFile.exists()) {
                EstimoteSDK.getApplicationContext().deleteFile(deleteFile.name)
            }
        }
    }

    /**
     * Copies replaceBy.mp4 over fileName.mp4 with overwrite on and keeps the source. For example,
     * replaceFile("a", "b") makes a.mp4 a copy of b.mp4. A missing source makes copyTo throw.
     */
    @Throws(IOException::class)
    fun replaceFile(fileName: String?, replaceBy: String?) {
        val filePath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS).absolutePath + "/RH_AudioFile/" + replaceBy + ".mp4"
        val deleteFile = File(filePath)
        val oldFilePath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS).absolutePath + "/RH_AudioFile/" + fileName + ".mp4"
        deleteFile.copyTo(File(oldFilePath), true)
    }

    /**
     * The first call creates the shared instance inside the class lock, and later calls return
     * that same object.
     */
    companion object {
        private var instance: AudioRecorder? = null
        fun getInstance(): AudioRecorder {
            if (instance == null) {
                synchronized(AudioRecorder::class.java) {
                    if (instance == null) {
                        instance = AudioRecorder()
                    }
                }
            }
            return instance!!
        }
    }
}
