/*
 * Counts down once started, logs the whole seconds left on each tick, and on finishing zeroes the
 * fragment's app-version click counter so taps must start again from one.
 */
package com.brilebex.view

import android.os.CountDownTimer
import android.util.Log
import com.brilebex.utils.Constants

class AppVersionResetTimer(private val fragment: PreferencesMainFragment) : CountDownTimer(Constants.COUNTDOWN_TIMER_MS, Constants.COUNTDOWN_TIMER_TICK_MS) {

    override fun onTick(millisUntilFinished: Long) {
        Log.d("PreferencesMainActivity", "Time remaining: " + millisUntilFinished / 1000)
    }

    override fun onFinish() {
        Log.d("PreferencesMainActivity", "Timer finished!")
        fragment.appVersionClickCounter = 0
    }
}
