/*
 * Records an audio clip after a spoken prompt, ending it on a tap or after ten seconds, then opens
 * a details screen. One status field links the delegate's prompt callback, the delayed coroutine,
 * the tap listener, back press and resume: DEFAULT before recording, RECORDING once the recorder
 * starts, STOP once it is stopped, and ABORTED on cancel. Whichever path stops the recorder first
 * sets STOP, so the other paths skip a second stop and a second details screen.
 */
package com.brilebex.view

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.view.accessibility.AccessibilityEvent
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import com.brilebex.R
import com.brilebex.databinding.ActivityRecordingStartBinding
import com.brilebex.utils.AudioRecorder
import com.brilebex.utils.AudioRecorderStatus
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class RecordingStartActivity : AppCompatActivity(){


    /**
     * Because these delegates live in the companion, every instance shares them and they outlive
     * the activity; this class only reads them, so a null delegate just skips its call.
     */
    companion object {
        var audioRecorderActivityDelegate: AudioRecorderActivityDelegate? = null
        var finishActivityDelegate: FinishActivityDelegate? = null
    }


    lateinit var binding: ActivityRecordingStartBinding
    var audioRecorder: AudioRecorder? = null
    /**
     * Set just before recording starts, this holds the name without the ".mp4" suffix that the
     * recorder's file gets, and the details screen receives this bare name.
     */
    var filename = ""
    var audioRecorderStatus = AudioRecorderStatus.DEFAULT

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState ?: Bundle())
        binding = DataBindingUtil.setContentView(
            this,
            R.layout.activity_recording_start
        )
        val window = this.window
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = ContextCompat.getColor(this, R.color.black)
        audioRecorder = AudioRecorder()
        // Recording waits for the delegate to run this callback; with no delegate it never starts,
        // and a tap or back press can only cancel.
        audioRecorderActivityDelegate?.startAudioTTS {
            // A tap made before the callback fires sets ABORTED and finishes the activity, so a
            // late callback must not start recording.
            if(audioRecorderStatus == AudioRecorderStatus.ABORTED){
                return@startAudioTTS
            }
            // Everything below runs on the main thread, as the view and accessibility calls and the
            // tap's own stop do; the ten-second delay does not block it.
            GlobalScope.launch(Dispatchers.Main) {
                try {
                    binding.rlMain.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_YES
                    binding.rlMain.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
                    val timeStamp: String = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(
                        Date()
                    )
                    // The name is the string resource, an underscore, then the timestamp: eight
                    // date digits and six time digits joined by another underscore.
                    filename = "" + getString(R.string.RECORDING) + "_" + timeStamp
                    audioRecorder!!.start(filename + ".mp4")
                    audioRecorderStatus = AudioRecorderStatus.RECORDING
                } catch (e: IOException) {
                    e.printStackTrace()
                }
                // Record for ten seconds, then stop unless the user already did
                delay(10000)
                try {
                    // If a tap has already stopped the recorder, the user cancelled, or recording
                    // never started, this skips a stop and a details screen.
                    if (audioRecorderStatus != AudioRecorderStatus.RECORDING) {
                        return@launch
                    }
                    audioRecorder!!.stop()
                    audioRecorderStatus = AudioRecorderStatus.STOP
                    val intent = Intent(
                        this@RecordingStartActivity,
                        RecordingDetailsActivity::class.java
                    )
                    intent.putExtra("FILE_NAME", "$filename")
                    intent.putExtra("isEdit", false)
                    intent.putExtra("driveID", "")
                    startActivity(intent)
                    finishActivityDelegate?.finishActivity()
                    finish()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
        }
        // A tap cancels while the status is still DEFAULT, is ignored once it is STOP, and
        // otherwise stops the recorder and opens the details screen with only the file name.
        binding.rlMain.setOnClickListener(View.OnClickListener {
            try {
                if(audioRecorderStatus == AudioRecorderStatus.DEFAULT){
                    audioRecorderStatus = AudioRecorderStatus.ABORTED
                    audioRecorderActivityDelegate?.abortRecording()
                    finish()
                    return@OnClickListener
                }
                if (audioRecorderStatus == AudioRecorderStatus.STOP) {
                    return@OnClickListener
                }
                audioRecorder!!.stop()
                audioRecorderStatus = AudioRecorderStatus.STOP
                val intent = Intent(
                    this,
                    RecordingDetailsActivity::class.java
                )
                intent.putExtra("FILE_NAME", "$filename")
                startActivity(intent)
                // As on the timer path, finishActivityDelegate is called before this activity's
                // own finish.
                finishActivityDelegate?.finishActivity()
                finish()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        })
    }
    override fun onBackPressed() {
        // The timer skips a cancelled recording, so a running recorder is stopped here.
        try {
            if (audioRecorderStatus == AudioRecorderStatus.RECORDING) audioRecorder!!.stop()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Setting ABORTED even when nothing was recording also keeps a pending prompt callback
        // from starting the recorder.
        audioRecorderStatus = AudioRecorderStatus.ABORTED
        audioRecorderActivityDelegate?.abortRecording()
        finish()
    }
    override fun onResume() {
        super.onResume()
        // Each resume resets the status, which clears an earlier ABORTED or STOP state; a running
        // recording keeps its state, so a tap still stops it.
        if (audioRecorderStatus != AudioRecorderStatus.RECORDING) audioRecorderStatus = AudioRecorderStatus.DEFAULT
    }
    /**
     * Nothing is stopped on pause, so a running recording goes on until the timer, a tap or a back
     * press ends it.
     */
    override fun onPause() {
        super.onPause()

    }

}
