package com.brilebex.viewModel

import android.app.Application
import android.bluetooth.BluetoothAdapter
import android.util.Log

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

import java.util.Date

import org.altbeacon.beacon.Beacon
import org.altbeacon.beacon.BeaconManager
import org.altbeacon.beacon.Region

// Exposes beacon ranging state to the developer screen.
class DeveloperViewModel(application: Application,
                         private val beaconManager: BeaconManager,
                         private val regionAlt:Region): AndroidViewModel(application) {
  private val TAG: String = DeveloperViewModel::class.java.name

  private val _scanningBeaconState = MutableLiveData(false)
  var scanningBeaconState: LiveData<Boolean> = _scanningBeaconState

  // Flag used for clearing the beacon table in the UI.
  private var _shouldClearTable = MutableLiveData<Boolean>()
  val shouldClearTable: MutableLiveData<Boolean> = _shouldClearTable

  // Flag used for updating the beacon table in the UI.
  private var _shouldUpdateTable = MutableLiveData<Boolean>()
  val shouldUpdateTable: MutableLiveData<Boolean> = _shouldUpdateTable

  // The time of the last ranging observer update.
  // We want to prevent the beacon table from updating too quickly.
  // Important block code: Controlling how fast the Beacons table in the UI gets updated
  // with newly fetched beacons from the beacon manager.
  private var lastRangingObserverIterationTime = Date()

  val rangingObserver = Observer<Collection<Beacon>> { beacons ->
    val now = Date()
    // Updates that arrive within 3000 ms of the last accepted one are dropped. For example, with
    // ranging every 1 s only about every third or fourth update reaches the table.
    if (now.time - lastRangingObserverIterationTime.time > 3000) { // update the beacons table
      // at most every three seconds
      Log.d(TAG, "Ranged ${beacons.count()} beacons.")
      // The flag is true when the scan found nothing.
      setScanningBeaconState(scannedEmpty = beacons.isEmpty())
      beaconsList = beacons.toMutableList()
      // The time is stored only when an update is accepted, so the 3-second window counts from the
      // last table refresh.
      lastRangingObserverIterationTime = now
      _shouldUpdateTable.value = true
    }
  }

  /**
   * This is unset until the first update is accepted, so reading it earlier throws.
   */
  lateinit var beaconsList: List<Beacon>

  fun startRangingBeacons() {
    beaconManager.startRangingBeacons(regionAlt)
  }

  fun stopRangingBeacons() {
    beaconManager.stopRangingBeacons(regionAlt)
    // Stopping always clears the table, even if nothing was ranged.
    _shouldClearTable.value = true
  }

  fun isBluetoothOn(): Boolean {
    // Bluetooth is on if the adapter isn't null and Bluetooth is enabled.
    return BluetoothAdapter.getDefaultAdapter() != null && BluetoothAdapter.getDefaultAdapter().isEnabled
  }

  private fun setScanningBeaconState(scannedEmpty: Boolean) {
    _scanningBeaconState.value = scannedEmpty
  }

}
