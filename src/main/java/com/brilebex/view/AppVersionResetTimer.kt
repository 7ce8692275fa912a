package com.brilebex.view

import android.os.CountDownTimer
import android.util.Log

/**
 * Clears the app version tap counter 1.5 s after the first tap.
 */
class AppVersionResetTimer(private val fragment: PreferencesMainFragment) : CountDownTimer(1500, 1000) {

    override fun onTick(millisUntilFinished: Long) {
        Log.d("PreferencesMainActivity", "Time remaining: " + millisUntilFinished / 1000)
    }

    override fun onFinish() {
        Log.d("PreferencesMainActivity", "Timer finished!")
        fragment.appVersionClickCounter = 0
    }
}
