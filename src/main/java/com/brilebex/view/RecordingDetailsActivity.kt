/*
 * Shows one audio recording, either a fresh one from the recording screen or a saved one opened
 * for editing, and lets the user rename, play, replace, delete or save it. The intent extras
 * FILE_NAME and isEdit, together with the shared LocalStorage.editedRecordingName marker, decide
 * which recording is loaded and which old files and database rows are removed. Saving copies the
 * audio to the typed name under the public Documents folder, builds a new Recording and inserts it
 * into LocalDB. Drive work is then handed to the static audioRecordingSaveActivityDelegate, either
 * directly when LocalStorage.isFirstTimeUploadedToDrive is set or after a yes/no dialog. Replace
 * sets the marker to this screen's name and opens RecordingStartActivity, whose finish delegate,
 * registered in onCreate, later closes this screen.
 */
package com.brilebex.view

import android.Manifest
import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.os.Environment
import android.text.Editable
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.databinding.DataBindingUtil
import com.brilebex.App
import com.brilebex.R
import com.brilebex.databinding.ActivityRecordingDetailsBinding
import com.brilebex.models.Recording
import com.brilebex.utils.AudioRecorder
import com.brilebex.utils.Constants
import com.brilebex.utils.DatePatternUtil
import com.brilebex.utils.LocalDB
import com.brilebex.utils.LocalStorage
import com.brilebex.utils.Utils
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException

class RecordingDetailsActivity : AppCompatActivity() {
    private lateinit var binding: ActivityRecordingDetailsBinding
    /**
     * Created in onCreate and used only by name: it plays fileName and deletes files for cancel,
     * delete, copy and replacement.
     */
    var audioRecorder: AudioRecorder? = null
    var fileName = ""
    /**
     * The saved database row being edited or replaced; it stays null for a new recording, and its
     * coordinates are reused when saving.
     */
    var editedRecording: Recording? = null
    /**
     * Drive identifier of the edited recording, passed to the delegate when the old Drive copy is
     * deleted or replaced.
     */
    var driveId = ""
    /**
     * Read once when the activity is constructed; the next line dereferences it with !!, so
     * App.context must already be set by then.
     */
    private val context: Context? = App.context
    /**
     * From the isEdit extra: it shows the delete button, keeps the file on cancel, and makes
     * saving drop the old row under fileName.
     */
    var isEditing = false
    var localDB: LocalDB? = LocalDB.getInstance(context!!)
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState ?: Bundle())
        binding = DataBindingUtil.setContentView(this, R.layout.activity_recording_details)
        audioRecorder = AudioRecorder()
        // Prefixing with "" turns a missing extra into the text "null" instead of a null field.
        fileName = "" + intent.getStringExtra("FILE_NAME")
        isEditing = intent.getBooleanExtra("isEdit", false)
        if (isEditing) {
            driveId = "" + intent.getStringExtra("driveID")
            editedRecording = localDB?.getRecording(fileName)
        }
        // A pending replacement overrides what was loaded above. If the replaced name has no row,
        // editedRecording becomes null and driveId becomes the text "null".
        if (LocalStorage.editedRecordingName != null) {
            editedRecording = localDB?.getRecording(LocalStorage.editedRecordingName!!)
            driveId = "" + editedRecording?.driveId
        }
        // Registered on every create so that when the recording screen ends this flow, the file
        // this screen was showing is deleted along with it, unless it is a saved recording being
        // replaced. A screen already closed (the recording was saved or dropped) stays registered
        // until the next one, and must not delete anything.
        RecordingStartActivity.finishActivityDelegate = object : FinishActivityDelegate {
            override fun finishActivity() {
                if (isFinishing) return
                if (!isEditing) audioRecorder?.deleteFile(fileName)
                finish()
            }
        }
        // The main screen's delegate only closes this screen; unlike the one above, it deletes no
        // file.
        MainActivity.setFinishActivityDelegate(object : FinishActivityDelegate {
            override fun finishActivity() {
                finish()
            }
        })
        init()
    }

    /**
     * Used to initialise and set listeners to elements in the layout
     */
    private fun init() {
        // The name field starts with fileName, but shows the replaced recording's name while a
        // replacement is pending.
        binding.etFileName.text = toEditable(fileName)
        if (LocalStorage.editedRecordingName != null) {
            binding.etFileName.text = toEditable(LocalStorage.editedRecordingName!!)
        }
        if (LocalStorage.currentLatitude != null || LocalStorage.currentLatitude != null) {
            // The lookup runs only when a longitude is stored; otherwise currentAddress is null
            // and the label shows nothing. Whatever the label holds becomes the saved address.
            val currentAddress: String? = LocalStorage.currentLongitude?.toDouble()?.let { longitude ->
                Utils.getCompleteAddressString(this, LocalStorage.currentLatitude!!.toDouble(), longitude)
            }
            binding.tvLocationName.text = currentAddress
        }
        // Playback errors are only printed, so the screen stays open.
        binding.tvPlay.setOnClickListener { view: View? ->
            try {
                audioRecorder?.playRecording(fileName)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        binding.ivDeleteFileNameText.setOnClickListener { view: View? -> binding.etFileName.setText("") }
        binding.toolbar.tvCancel.setOnClickListener { view: View? ->
            try {
                //for new recordings
                if (!isEditing) {
                    audioRecorder?.deleteFile(fileName)
                }
                // for the replaced recording
                if (LocalStorage.editedRecordingName != null) {
                    // Cancelling a replacement also removes the replaced recording if it was never
                    // saved, and clears the marker, so a later screen does not treat it as still
                    // pending.
                    if (editedRecording == null) audioRecorder?.deleteFile(LocalStorage.editedRecordingName)
                    LocalStorage.editedRecordingName = null
                }
                finish()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        binding.tvReplace.setOnClickListener { view: View? ->
            try {
                // The marker is set before permission is known, so it is already in place when
                // RecordingStartActivity opens, either here or from onRequestPermissionsResult.
                LocalStorage.editedRecordingName = fileName
                if (Utils.checkAudioRecordingPermission()) {
                    launchRecordingActivity()
                } else {
                    ActivityCompat.requestPermissions(
                        this,
                        arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO),
                        Constants.PERMISSION_REQUEST_RECORD_AUDIO
                    )
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        binding.toolbar.tvSave.setOnClickListener { v: View? ->
            try {
                // A match on the typed name blocks the save, and only a dialog is shown, unless it
                // is the recording being edited or replaced: saving under its own name is allowed.
                val existingRecording = localDB?.getRecording(binding.etFileName.text.toString())
                // Example: while editing "Walk", typing "Walk" matches its own row and saves. On a
                // new recording "Rec1", typing the name of another saved recording "Run" shows the
                // dialog instead.
                if (existingRecording != null && !(isEditing && existingRecording.name == fileName) && existingRecording.name != LocalStorage.editedRecordingName) {
                    val alertDialogBuilder = Utils.getAlertDialogBuilder(this)
                    alertDialogBuilder.setTitle(getString(R.string.RECORDING_EXIST_ALERT_TITLE))
                    alertDialogBuilder.setMessage(getString(R.string.RECORDING_EXIST_MESSAGE))
                    alertDialogBuilder.setPositiveButton(getString(R.string.OK)) { dialog: DialogInterface, which: Int -> dialog.dismiss() }
                    alertDialogBuilder.show()
                } else {
                    saveRecording()
                }
            } catch (e: Exception) {
                e.printStackTrace()
                // Failures, such as the copy in saveRecording not finding its source file, end
                // here with a toast, and the screen stays open.
                Utils.showToast(getString(R.string.RECORDING_NOT_SAVED))
            }
        }
        // Only a saved recording can be deleted; a new one is dropped through Cancel.
        if (isEditing) {
            binding.bDelete.visibility = View.VISIBLE
        } else {
            binding.bDelete.visibility = View.GONE
        }
        // On confirmation, the Drive copy is removed through the delegate only when
        // isFirstTimeUploadedToDrive is set. Then the database row and the file are removed, and
        // the screen closes.
        binding.bDelete.setOnClickListener { v: View? ->
            val alertDialogBuilder = Utils.getAlertDialogBuilder(this)
            alertDialogBuilder.setTitle(context!!.getString(R.string.DELETE_RECORDING_TITLE))
            alertDialogBuilder.setMessage(getString(R.string.DELETE_RECORDING_MESSAGE))
            alertDialogBuilder.setPositiveButton(context!!.getString(R.string.YES)) { dialog: DialogInterface?, which: Int ->
                if (LocalStorage.isFirstTimeUploadedToDrive) {
                    audioRecordingSaveActivityDelegate?.deleteRecording(driveId)
                }
                localDB?.deleteRecording(fileName)
                audioRecorder?.deleteFile(fileName)
                finish()
                dialog?.dismiss()
            }
            alertDialogBuilder.setNegativeButton(context!!.getString(R.string.CANCEL)) { dialog: DialogInterface?, which: Int -> dialog?.dismiss() }
            try {
                alertDialogBuilder.show()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * A callback method after the permission is required
     *
     * @param requestCode  It holds the permission of which category
     * @param permissions  Permission by user
     * @param grantResults Grant result of the permission
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String?>, grantResults: IntArray) {
        if (requestCode == Constants.PERMISSION_REQUEST_RECORD_AUDIO) {
            // The permission is checked again through Utils rather than by reading grantResults,
            // so the recording screen opens only if audio recording is now allowed.
            if (Utils.checkAudioRecordingPermission()) {
                launchRecordingActivity()
            } else {
                val alertDialogBuilder = Utils.getAlertDialogBuilder(this)
                alertDialogBuilder.setTitle(getString(R.string.LIMITED_FUNCTIONALITY))
                alertDialogBuilder.setMessage(getString(R.string.MIC_PERMISSION_GRANT))
                alertDialogBuilder.setPositiveButton(getString(R.string.OK), null)
                alertDialogBuilder.setOnDismissListener { dialog: DialogInterface? -> }
                try {
                    alertDialogBuilder.show()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * Used to go to RecordingStartActivity
     */
    private fun launchRecordingActivity() {
        startActivity(Intent(this, RecordingStartActivity::class.java))
    }

    /**
     * The function returns Editable text of a string
     *
     * @param string text to convert
     * @return editable string
     */
    private fun toEditable(string: String): Editable {
        return Editable.Factory.getInstance().newEditable(string)
    }

    /**
     * Popup for Google Drive Synchronisation
     *
     * @param recording an object of Recording containing details
     */
    private fun showGoogleDriveDialogue(recording: Recording) {
        // Both buttons insert the row and refresh the list. Only Yes sends it to Drive: an edited
        // recording deletes its old driveId copy and uploads the new one, while a new recording is
        // just uploaded. This choice uses isEditing alone, because saveRecording clears the
        // replacement marker before the user answers.
        val alertDialogBuilder = Utils.getAlertDialogBuilder(this)
        alertDialogBuilder.setTitle(getString(R.string.DRIVE_SYNC_TITLE))
        alertDialogBuilder.setMessage(getString(R.string.DRIVE_SYNC_MESSAGE))
        alertDialogBuilder.setPositiveButton(getString(R.string.YES)) { dialog: DialogInterface, which: Int ->
            dialog.dismiss()
            localDB?.insertRecording(recording)
            if (isEditing) {
                audioRecordingSaveActivityDelegate?.deleteAndUploadRecording(driveId, recording)
            } else {
                audioRecordingSaveActivityDelegate?.initiateDriveUpload(recording)
            }
            audioRecordingSaveActivityDelegate?.refreshAndPlayRecordings()
            finish()
        }
        alertDialogBuilder.setNegativeButton(getString(R.string.NO)) { dialog: DialogInterface, which: Int ->
            dialog.dismiss()
            localDB?.insertRecording(recording)
            audioRecordingSaveActivityDelegate?.refreshAndPlayRecordings()
            finish()
        }
        // If showing fails, the error is only printed and the recording is never inserted.
        try {
            alertDialogBuilder.show()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Copy and save the recording with the user input name
     */
    @Throws(IOException::class)
    private fun saveRecording() {
        // A copy happens only when the name changed. Example: fileName "Rec1" with typed "Walk"
        // copies Documents/RH_AudioFile/Rec1.mp4 to Walk.mp4, and copyFile then removes Rec1
        // through audioRecorder.
        if (fileName != binding.etFileName.text.toString()) {
            val sourcePath =
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS).absolutePath + "/RH_AudioFile/" + fileName + ".mp4"
            val sourceLocation = File(sourcePath)
            val targetLocation = File(
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS).absolutePath
                        + "/RH_AudioFile/" + binding.etFileName.text + ".mp4"
            )
            copyFile(sourceLocation, targetLocation)
        }
        // Old entries are deleted only once the file is under the typed name; the replaced
        // recording's file stays when the new one has taken its name.
        if (isEditing) {
            localDB?.deleteRecording(fileName)
        }
        if (LocalStorage.editedRecordingName != null) {
            localDB?.deleteRecording(LocalStorage.editedRecordingName.toString())
            // Example: replacing "Walk" with a new take "Rec2" and keeping the typed name "Walk"
            // copies Rec2 over Walk.mp4 and deletes the old Walk row, but the Walk file is kept
            // because it now holds the new audio.
            if (LocalStorage.editedRecordingName != binding.etFileName.text.toString()) audioRecorder?.deleteFile(LocalStorage.editedRecordingName.toString())
        }
        // Create model object to save in DB
        val recording = Recording()
        // The address comes from the label filled in init, not from a new lookup.
        recording.address = binding.tvLocationName.text.toString()
        recording.name = binding.etFileName.text.toString()
        recording.date = DatePatternUtil.getCurrentDateWithPattern(DatePatternUtil.PATTERN_YYYY)
        // Coordinates are kept from the saved row when one was loaded. Otherwise they come from
        // the current location, where a null value is stored as the text "null".
        if ((isEditing || LocalStorage.editedRecordingName != null) && editedRecording != null) {
            recording.latitude = editedRecording!!.latitude
            recording.longitude = editedRecording!!.longitude
        } else {
            recording.latitude = LocalStorage.currentLatitude.toString() + ""
            recording.longitude = LocalStorage.currentLongitude.toString() + ""
        }
        // With this flag set no dialog appears: the row is inserted, then uploaded new, or its old
        // Drive copy is replaced when editing or replacing, and the screen closes.
        if (LocalStorage.isFirstTimeUploadedToDrive) {
            localDB?.insertRecording(recording)
            if (!isEditing && LocalStorage.editedRecordingName == null) {
                audioRecordingSaveActivityDelegate?.initiateDriveUpload(recording)
            } else {
                audioRecordingSaveActivityDelegate?.deleteAndUploadRecording(driveId, recording)
            }
            LocalStorage.editedRecordingName = null
            audioRecordingSaveActivityDelegate?.refreshAndPlayRecordings()
            finish()
            audioRecordingSaveActivityDelegate?.refreshAndPlayRecordings()
        } else {
            showGoogleDriveDialogue(recording)
        }
        // The marker is cleared on both paths, so on the dialog path it is already gone before the
        // user answers.
        LocalStorage.editedRecordingName = null
    }

    /**
     * Copies the whole file through NIO channels and closes both in finally. It then removes the
     * file named by the fileName field, not sourceFile, so callers must pass the file stored under
     * fileName. A missing source throws IOException before anything is deleted.
     */
    @Throws(IOException::class)
    fun copyFile(sourceFile: File?, destFile: File?) {
        val source = FileInputStream(sourceFile).channel
        val destination = FileOutputStream(destFile).channel
        try {
            source.transferTo(0, source.size(), destination)
        } finally {
            source?.close()
            destination?.close()
        }
        // The original file is only removed once the copy succeeded
        audioRecorder?.deleteFile(fileName)
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onPause() {
        super.onPause()
    }

    companion object {
        /**
         * Shared across instances and set elsewhere; every use is null-safe, so with no delegate
         * the Drive and refresh steps are skipped while the database writes still happen.
         */
        var audioRecordingSaveActivityDelegate: AudioRecordingSaveActivityDelegate? = null
    }
}
