/*
 * Shows a dialog with a seek bar for a percentage preference and saves the value to LocalStorage
 * when OK is pressed. newInstance puts the key and title in the fragment arguments, and onCreate
 * reads them back. onCreateDialog compares the title with the speech-rate and speech-volume
 * strings to pick the layout, the starting value and the storage target. progressVal carries the
 * latest position from the seek bar listener to the OK handler.
 */
package unnamed

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import android.widget.SeekBar
import android.widget.TextView

import androidx.fragment.app.DialogFragment

import com.brilebex.R
import com.brilebex.utils.AnalyticsManager
import com.brilebex.utils.LocalStorage

class SeekBarPreferenceFragment : DialogFragment() {

    companion object {
        /**
         * The values travel in the arguments bundle, so the fragment gets them again when it is
         * recreated.
         */
        fun newInstance(preferenceKey: String, preferenceTitle: String): SeekBarPreferenceFragment {
            val fragment = SeekBarPreferenceFragment()
            val args = Bundle()
            args.putString("preferenceKey", preferenceKey)
            args.putString("preferenceTitle", preferenceTitle)
            fragment.arguments = args
            return fragment
        }
    }

    private var preferenceKey: String? = null
    private var preferenceTitle: String? = null
    /**
     * Stays 0 unless a stored value or a drag sets it.
     */
    private var progressVal: Int = 0
    private var analyticsManager: AnalyticsManager? = AnalyticsManager.getInstance()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        preferenceKey = arguments?.getString("preferenceKey")
        preferenceTitle = arguments?.getString("preferenceTitle")
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val builder = AlertDialog.Builder(requireContext())


        val layout =
            when (preferenceTitle) {
                // Titles are matched by string equality, so any title other than these two gets
                // the generic layout and no stored value.
                getString(R.string.SPEECH_RATE) -> {
                    R.layout.alert_dialog_speech_rate
                }
                getString(R.string.SPEECH_VOLUME) -> {
                    R.layout.alert_dialog_speech_volume
                }
                else -> {
                    R.layout.alert_dialog_seekbar
                }
            }

        val view = layoutInflater.inflate(layout, null)
        builder.setView(view)

        val tvProgress = view.findViewById<TextView>(R.id.tvProgress)
        val seekBar = view.findViewById<SeekBar>(R.id.seekBar)
        // For other titles this stays null, so the seek bar keeps the position defined in its
        // layout.
        var currentValue: Int? = null
        when (preferenceTitle) {
            getString(R.string.SPEECH_RATE) -> {
                currentValue = LocalStorage.speechRate
            }
            getString(R.string.SPEECH_VOLUME) -> {
                currentValue = LocalStorage.speechVolume
            }
        }

        currentValue?.let {
            // A stored value of 75 is shown as "75 %".
            tvProgress?.text = "$currentValue %"
            seekBar.progress = currentValue
            progressVal = it
        }

        // The listener is attached after the initial progress is set, so that first assignment
        // logs no event.
        seekBar?.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                analyticsManager?.logEvent("rh_speech_rate_click")
                progressVal = progress
                tvProgress.text = "$progress %"
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {

            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
            }

        })

        // The value is stored only here, and only for the two known titles; dragging without
        // pressing OK saves nothing.
        builder.setPositiveButton("OK") { dialog, which ->
            when (preferenceTitle) {
                getString(R.string.SPEECH_RATE) -> {
                    LocalStorage.speechRate = progressVal
                }
                getString(R.string.SPEECH_VOLUME) -> {
                    LocalStorage.speechVolume = progressVal
                }

            }
        }
        // progressVal is dropped on cancel, so the stored value keeps its earlier setting.
        builder.setNegativeButton("Cancel") { dialog, which ->
            dismiss()
        }

        return builder.create()
    }

}
