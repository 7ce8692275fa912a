package com.brilebex.view

import android.os.CountDownTimer

/**
 * Clears the sync tap counter 1.5 s after the first tap.
 */
class AppSyncResetTimer(private val fragment: PreferencesMainFragment) : CountDownTimer(1500, 1000) {
    override fun onTick(millisUntilFinished: Long) {
    }

    override fun onFinish() {
        fragment.appSyncClickCounter = 0
    }
}
