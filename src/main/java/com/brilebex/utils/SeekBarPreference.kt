/*
 * Provides an integer preference edited in a dialog with a seek bar, built in code on the
 * framework DialogPreference. The constructor reads the message, suffix, default, min and max from
 * android-namespace XML attributes. onCreateDialogView loads the persisted value and builds the
 * views. The positive button is then rerouted to onClick, which saves the chosen progress and
 * closes the dialog.
 */
package com.brilebex.utils

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.content.Context
import android.os.Bundle
import android.preference.DialogPreference
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.brilebex.R

class SeekBarPreference(context: Context, attrs: AttributeSet) : DialogPreference(context, attrs),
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

	@SuppressLint("SetTextI18n")
	override fun onCreateDialogView(): View {
		val layout = LinearLayout(context)
		layout.orientation = LinearLayout.VERTICAL
		layout.setPadding(6, 6, 6, 6)

		mSplashText = TextView(context)
		mSplashText!!.setPadding(30, 10, 30, 10)
		if (mDialogMessage != null)
			mSplashText!!.text = mDialogMessage
		layout.addView(mSplashText)

		mValueText = TextView(context)
		mValueText!!.gravity = Gravity.CENTER_HORIZONTAL
		mValueText!!.textSize = 32f
		mValueText!!.setTextColor(ContextCompat.getColor(context, R.color.BrileBex_cyan))
		var params = LinearLayout.LayoutParams(
			LinearLayout.LayoutParams.FILL_PARENT,
			LinearLayout.LayoutParams.WRAP_CONTENT
		)
		// The value label repeats the seek bar's progress, so accessibility services are told to
		// skip it.
		mValueText!!.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO
		layout.addView(mValueText, params)

		mSeekBar = SeekBar(context)
		mSeekBar!!.setOnSeekBarChangeListener(this)
		layout.addView(
			mSeekBar,
			LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT
			)
		)

		if (shouldPersist())
			mValue = getPersistedInt(mDefault)

		mSeekBar!!.max = max
		mSeekBar!!.min = min
		mSeekBar!!.progress = mValue
		// The listener fires only when progress actually changes, so if the value matches the
		// bar's starting progress, the label would stay empty without this direct call.
		onProgressChanged(mSeekBar!!, mValue, false)
		return layout
	}

	override fun onBindDialogView(v: View) {
		super.onBindDialogView(v)
		mSeekBar!!.max = max
		mSeekBar!!.min = min
		mSeekBar!!.progress = mValue
	}

	override fun onSetInitialValue(restore: Boolean, defaultValue: Any?) {
		// A null default is passed to the superclass as an empty string. When not restoring,
		// defaultValue must be an Int, as the cast below requires.
		super.onSetInitialValue(restore, defaultValue ?: "")
		mValue = if (restore)
			if (shouldPersist()) getPersistedInt(mDefault) else 0
		else
			defaultValue as Int
	}

	@SuppressLint("SetTextI18n")
	override fun onProgressChanged(seek: SeekBar, value: Int, fromTouch: Boolean) {
		val t = value.toString()
		// For progress 42 with suffix "%" the label reads "42%", and with no suffix it reads "42".
		mValueText!!.text = if (mSuffix == null) t else "$t$mSuffix"
	}

	override fun onStartTrackingTouch(seek: SeekBar) {}

	override fun onStopTrackingTouch(seek: SeekBar) {}

	override fun showDialog(state: Bundle?) {
		// The dialog exists only after super.showDialog, so the positive button's listener is
		// replaced afterwards, which sends OK clicks to onClick instead of the default close
		// handling.
		super.showDialog(state ?: Bundle())
			(dialog as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(this)
	}

	override fun onClick(v: View) {
		if (shouldPersist()) {
			// The progress is saved before callChangeListener runs, so its result cannot prevent
			// storage. When persistence is off nothing is stored, yet the dialog still closes.
			mValue = mSeekBar!!.progress
			persistInt(mSeekBar!!.progress)
			callChangeListener(mSeekBar!!.progress)
		}
		(dialog as AlertDialog).dismiss()
	}

	init {
		// A nonzero resource id is resolved through getString; otherwise the raw attribute string,
		// possibly null, is used.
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

		// Missing attributes fall back to a default of 0, a max of 100 and a min of 0.
		mDefault = attrs.getAttributeIntValue(androidns, "defaultValue", 0)
		max = attrs.getAttributeIntValue(androidns, "max", 100)
		min = attrs.getAttributeIntValue(androidns, "min", 0)
	}
}
