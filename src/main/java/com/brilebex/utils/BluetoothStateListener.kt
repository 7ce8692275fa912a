/*
 * Receives Bluetooth adapter state broadcasts and forwards only the fully off and fully on states
 * to the callback given at construction. Transitional states are ignored, and so is an intent
 * without the state extra, which reads as ERROR. A null intent gives a null value that matches
 * neither branch.
 */
package com.brilebex.utils

import android.bluetooth.BluetoothAdapter
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

class BluetoothStateListener(private val stateChangedCallback: StateChangedCallback) : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {
        val extra = intent?.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR)

        when (extra) {
            BluetoothAdapter.STATE_OFF -> {
                this.stateChangedCallback.turnedOff()
            }
            BluetoothAdapter.STATE_ON -> {
                this.stateChangedCallback.turnedOn()
            }
        }
    }

    interface StateChangedCallback {
        fun turnedOn()
        fun turnedOff()
    }

}
