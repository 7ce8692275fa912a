/*
 * Counts down once started and, when it finishes, zeroes the fragment's sync-row click counter so
 * a new tap sequence starts from one.
 */
package com.brilebex.view

import android.os.CountDownTimer
import com.brilebex.utils.Constants

class AppSyncResetTimer(private val fragment: PreferencesMainFragment) : CountDownTimer(Constants.COUNTDOWN_TIMER_MS, Constants.COUNTDOWN_TIMER_TICK_MS) {
    override fun onTick(millisUntilFinished: Long) {
    }

    override fun onFinish() {
        fragment.appSyncClickCounter = 0
    }
}
