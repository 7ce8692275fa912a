/*
 * Offers an integer seek-bar preference on the AndroidX DialogPreference, with the
 * alert_dialog_seekbar layout set in the constructor. init also reads the message, suffix, default
 * and range from android-namespace attributes. onSetInitialValue loads the persisted value,
 * onBindViewHolder wires the seek bar and labels found in the bound holder, and onClick saves the
 * current progress.
 */
package com.brilebex.utils

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.SeekBar
import android.widget.TextView
import androidx.preference.DialogPreference
import androidx.preference.PreferenceViewHolder
import com.brilebex.R

class SeekBarPreferenceNew(context: Context, attrs: AttributeSet) : DialogPreference(context, attrs),
	SeekBar.OnSeekBarChangeListener, View.OnClickListener {

	private var mSeekBar: SeekBar? = null
	private var mSplashText: TextView? = null
	private var mValueText: TextView? = null
	private var mDialogMessage: String? = null
	private var mSuffix: String? = null
	private var mValue: Int = 0
	private val mDefault: Int
	private var max: Int = 0
	private var min: Int = 0

	companion object {
		private const val androidns = "http://schemas.android.com/apk/res/android"
	}

	override fun getDialogLayoutResource(): Int {
		return super.getDialogLayoutResource()
	}

	override fun onBindViewHolder(holder: PreferenceViewHolder) {
		super.onBindViewHolder(holder)

		// Views missing from the holder come back null, and the safe calls below then skip them.
		mSeekBar = holder.findViewById(R.id.seekBar) as SeekBar?
		mSeekBar?.max = max
		mSeekBar?.min = min
		mSeekBar?.progress = mValue
		// The listener is attached after progress is set, so that assignment does not call
		// onProgressChanged before mValueText is looked up below.
		mSeekBar?.setOnSeekBarChangeListener(this)

		mSplashText = holder.findViewById(R.id.tvDialogTitle) as TextView?
		mSplashText?.text = mDialogMessage

		mValueText = holder.findViewById(R.id.tvProgress) as TextView?
	}

	override fun onSetInitialValue(defaultValue: Any?) {
		// The passed defaultValue is ignored. The XML defaultValue held in mDefault is the
		// fallback for an unset preference, and 0 is used when persistence is off.
		mValue = if (shouldPersist())
				getPersistedInt(mDefault)
			else
				0
	}

	@SuppressLint("SetTextI18n")
	override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
		val t = progress.toString()
		mValueText!!.text = if (mSuffix == null) t else "$t$mSuffix"
	}

	override fun onStartTrackingTouch(seek: SeekBar) {}

	override fun onStopTrackingTouch(seek: SeekBar) {}

	override fun onClick(v: View?) {
		if (shouldPersist()) {
			// When persistence is off nothing is stored or reported. Otherwise mValue is updated
			// along with the saved value.
			mValue = mSeekBar!!.progress
			persistInt(mSeekBar!!.progress)
			callChangeListener(mSeekBar!!.progress)
		}
	}

	init {
		dialogLayoutResource = R.layout.alert_dialog_seekbar

		var attr = attrs.getAttributeResourceValue(androidns, "dialogMessage", 0)
		mDialogMessage = if (attr == 0)
			attrs.getAttributeValue(androidns, "dialogMessage")
		else
			context.getString(attr)

		attr = attrs.getAttributeResourceValue(androidns, "text", 0)
		mSuffix = if (attr == 0)
			attrs.getAttributeValue(androidns, "text")
		else
			context.getString(attr)

		mDefault = attrs.getAttributeIntValue(androidns, "defaultValue", 0)
		max = attrs.getAttributeIntValue(androidns, "max", 100)
		min = attrs.getAttributeIntValue(androidns, "min", 0)
	}
}
