package com.brilebex.view

import android.app.Activity
import android.app.Dialog
import android.view.Window
import android.widget.Button
import android.widget.NumberPicker
import android.widget.TextView
import com.brilebex.R
import com.brilebex.httprequests.Requests
import com.brilebex.models.Spot
import com.brilebex.utils.Utils

/**
 * The class is responsible for creating a number picker dialog
 * for different params
 */
class NumberPickerDialog(
    private val activity: Activity,
    private val titleMinorMajor: String,
    private val spot: Spot
) {
    private var title: TextView? = null

    companion object {
        const val NUMBER_PICKER_MIN = 0
        const val NUMBER_PICKER_MAX = 120
    }

    /**
     * Method responsible for showing number picker dialog for minor
     * hit or major hit only
     */
    fun showDialog() {
        val dialog = Dialog(activity)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCancelable(true)
        dialog.setContentView(R.layout.number_picker_dialog)

        // Title
        title = dialog.findViewById(R.id.numberPickerTitle)
        title?.text = titleMinorMajor

        val numberPicker: NumberPicker = dialog.findViewById(R.id.picker)
        val btnSet = dialog.findViewById<Button>(R.id.numberPickerSetButton)
        val btnCancel = dialog.findViewById<Button>(R.id.numberPickerCancelButton)
        numberPicker.minValue = NUMBER_PICKER_MIN
        numberPicker.maxValue = NUMBER_PICKER_MAX
        // A maxRssi of null or 0 opens the picker at its highest step, 120.
        spot.maxRssi?.let {
            if (it != 0) {
                numberPicker.value = getPickerValue(it)
            } else {
                numberPicker.value = NUMBER_PICKER_MAX
            }
        } ?: run { numberPicker.value = NUMBER_PICKER_MAX }
        // Labels are set after the range 0..120, one label per step.
        numberPicker.displayedValues = Utils.showValuesWithStringForNumberPicker()

        btnSet.setOnClickListener {
            numberPicker.clearFocus()
            // Sends a request only when the value changed. If maxRssi is null, getPickerValue(0)
            // is -30, which is outside 0..120, so any choice is sent.
            if (numberPicker.value != getPickerValue(spot.maxRssi ?: 0)) {
                setMaxRssi(numberPicker.value, spot)
            }
            dialog.dismiss()
        }
        btnCancel.setOnClickListener {
            dialog.dismiss()
        }
        dialog.show()
    }

    /**
     * Method responsible for setting the new value on the api endpoint
     * @param pickerValue - number picker value
     * @param spot - spot object
     */
    private fun setMaxRssi(pickerValue: Int, spot: Spot) {
        // Inverse of getPickerValue: step p maps to -(p + 30) dBm. For example, step 0 gives -30
        // and step 120 gives -150.
        spot.maxRssi = -(pickerValue + 30)
        Requests.setMaxRssi(spot)
    }

    /**
     * The function will return the correct number picker value from max_rssi on the server
     * @param maxRssi - value from server
     */
    private fun getPickerValue(maxRssi: Int): Int = maxRssi * -1 - 30
}
