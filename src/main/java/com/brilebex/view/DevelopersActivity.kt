/*
 * Displays the beacons being ranged in a table and lets a spot's max RSSI be set through a number
 * picker dialog. onCreate connects a BeaconTableRowAdapter to the spot map from MainViewModel. It
 * also observes three LiveData flags on DeveloperViewModel: the scanning state switches the
 * progress UI, and the clear and update flags refresh the rows from
 * developerViewModel.beaconsList. Ranging starts in onStart when Bluetooth is enabled and stops in
 * onStop. A Bluetooth state receiver is registered in onResume and unregistered in onPause, and
 * permission and enable-Bluetooth results start or stop ranging.
 */
package com.brilebex.view

import android.Manifest
import android.bluetooth.BluetoothAdapter
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.app.ActivityCompat
import androidx.recyclerview.widget.LinearLayoutManager

import com.brilebex.App
import com.brilebex.R
import com.brilebex.databinding.ActivityDevelopersBinding
import com.brilebex.models.Spot
import com.brilebex.utils.BluetoothStateListener
import com.brilebex.utils.Constants
import com.brilebex.utils.LocalStorage
import com.brilebex.utils.Utils
import com.brilebex.viewModel.DeveloperViewModel
import com.brilebex.viewModel.MainViewModel

import org.altbeacon.beacon.Beacon
import org.altbeacon.beacon.BeaconManager
import org.altbeacon.beacon.RegionViewModel

/**
 * This activity shows a table of the ranged beacons and lets the developer set a max RSSI per spot.
 */

class DevelopersActivity : AppCompatActivity() {

    private lateinit var binding: ActivityDevelopersBinding
    private lateinit var regionViewModel: RegionViewModel
    private lateinit var beaconTableRowAdapter: BeaconTableRowAdapter
    private lateinit var developerViewModel: DeveloperViewModel
    private lateinit var bluetoothStateListener: BluetoothStateListener
    /**
     * Obtained once when the activity is constructed and passed to Utils.enableBluetooth whenever
     * Bluetooth has to be switched on.
     */
    private val bluetoothAdapter = BluetoothAdapter.getDefaultAdapter()
    private val TAG = DevelopersActivity::class.java.name
    lateinit var referenceApplication: App
    private lateinit var mainViewModel: MainViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityDevelopersBinding.inflate(layoutInflater)
        setContentView(binding.root)
        referenceApplication = application as App
        // Tied to the application's region; its rangedBeacons LiveData is observed from onStart,
        // so this must be assigned in onCreate first.
        regionViewModel =
            BeaconManager.getInstanceForApplication(this).getRegionViewModel(referenceApplication.region)
        binding.beaconsRecyclerView.layoutManager = LinearLayoutManager(this)
        // Built directly with the application and used here only to read the spot map; the !!
        // below throws a NullPointerException in onCreate if getSpots returns null.
        mainViewModel = MainViewModel(application)
        /** var list of beacons.**/
        val beaconsList = mutableListOf<Beacon>()
        /**get spots. */
        val spotDataHolder: HashMap<String, Spot> = mainViewModel.getSpots()!!
        /**Set max RSSI button click listener in recycler view using Interface . */
        val onSetMaxRssiClickListener : BeaconTableRowAdapter.OnSetMaxRssiClickListener = object : BeaconTableRowAdapter.OnSetMaxRssiClickListener{
            // Called by the adapter when a row's set-max-RSSI button is tapped; it logs the spot's
            // object ID and opens the picker for that spot.
            override fun onSetMaxRssiButtonClick(spot: Spot) {
                Log.d("DevelopersActivity", "Spot object ID: ${spot.spotObjectId}")
                showNumberPickerDialog(spot)
            }
        }
        /**Init table row adapter with data holder .*/
        beaconTableRowAdapter = BeaconTableRowAdapter(beaconsList ,spotDataHolder, onSetMaxRssiClickListener)
        // The adapter starts from an empty local list and is filled later by update calls; the
        // spot map and click listener are handed over only here.
        binding.beaconsRecyclerView.adapter = beaconTableRowAdapter
        val beaconManager = referenceApplication.beaconManager
        val region = referenceApplication.region

        // Uses the same beaconManager and region as the application, which is also the region
        // regionViewModel was fetched for.
        developerViewModel = DeveloperViewModel(application, beaconManager,region)
        // Observers bound to this activity only receive values while it is started; a null value
        // matches neither branch and is ignored. LiveData delivers on the main thread, so
        // runOnUiThread runs its block at once. On true, rows from the previous scan are cleared
        // before the progress UI shows.
        developerViewModel.scanningBeaconState.observe(this) {
            if (it == true){
                beaconTableRowAdapter.clear()
                runOnUiThread {
                    binding.run {
                        scanningProgressBar.visibility = View.VISIBLE
                        scanningText.text = getString(R.string.scanning_for_beacons)
                        scanningText.visibility = View.VISIBLE
                    }
                }
            }else if (it == false){
                runOnUiThread {
                    binding.run {
                        scanningProgressBar.visibility = View.GONE
                        scanningText.visibility = View.GONE
                    }
                }
            }
        }
        // Only true empties the table; false and null leave it untouched.
        developerViewModel.shouldClearTable.observe(this){
            if (it == true){
                beaconTableRowAdapter.clear()
            }else if (it == false){
                //do nothing
            }
        }
        // On true, the whole row list is replaced with the view model's current beaconsList.
        developerViewModel.shouldUpdateTable.observe(this){
            if (it == true){
                beaconTableRowAdapter.update(developerViewModel.beaconsList as MutableList<Beacon>)
            }else if (it == false){
                //do nothing
            }
        }
        // Must run after setContentView, because the toolbar is looked up in the inflated layout.
        initToolBar()
    }

    /**
     * Init tool bar with title for the activity.
     */
    private fun initToolBar() {
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        // The heading is shown in the custom tvHeading view, so the default action bar title is
        // turned off below to avoid showing it twice.
        toolbar.findViewById<TextView>(R.id.tvHeading).text = getString(R.string.developer_mode)
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayShowTitleEnabled(false)
    }


    /**
     * Handle on Tap events for Up arrow in tool bar.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // android.R.id.home is the Up arrow; it behaves like the back button.
        return if (item.itemId == android.R.id.home) {
            onBackPressed()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    override fun onStart() {
        super.onStart()
        // Runs on every onStart; observing again with the same observer and owner is accepted by
        // LiveData without adding a duplicate.
        observeBeaconsDetection()
        if (Utils.isBluetoothEnabled()){
            // When Bluetooth is off, ranging waits for the turnedOn callback or the permission
            // result instead.
            developerViewModel.startRangingBeacons()
        }
    }

    override fun onResume() {
        super.onResume()
        // A new listener is created each time, and the field keeps the instance that was
        // registered, because onPause must unregister that same object.
        createBluetoothStateListener()
        registerReceiver(bluetoothStateListener, IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED))
        // With permissions granted, Bluetooth is asked to turn on (a refusal is handled in
        // onActivityResult). Otherwise the permissions are requested, and
        // onRequestPermissionsResult continues from there.
        if (Utils.checkBluetoothPermissions()) {
            Utils.enableBluetooth(bluetoothAdapter, this)
        } else {
            requestBluetoothPermissions()
        }
    }

    override fun onPause() {
        super.onPause()
        // Pairs with the registration in onResume, so Bluetooth changes are only reported while
        // the activity is in the foreground.
        unregisterReceiver(bluetoothStateListener)
    }

    override fun onStop() {
        super.onStop()
        // Stopping ranging and clearing the rows means the next onStart begins with an empty
        // table.
        developerViewModel.stopRangingBeacons()
        beaconTableRowAdapter.clear()
    }

    /**
     * Creates a BT state change/on/off listener. Triggered when user toggles the BT state.
     */
    private fun createBluetoothStateListener() {
        bluetoothStateListener = BluetoothStateListener(object : BluetoothStateListener.StateChangedCallback {
            override fun turnedOff() {
                Utils.showToast(getString(R.string.bluetooth_disabled))
                // Switching Bluetooth off also resets the stored indoor mode switch, which is kept
                // outside this screen.
                LocalStorage.indoorModeSwitchStatus = false// for indoor mode
                developerViewModel.stopRangingBeacons()
                // The scanning UI is hidden here directly because ranging is stopped by this
                // callback rather than through scanningBeaconState.
                binding.run {
                    scanningProgressBar.visibility = View.GONE
                    scanningText.visibility = View.GONE
                }
                beaconTableRowAdapter.clear()
            }

            override fun turnedOn() {
                Utils.showToast(getString(R.string.bluetooth_enabled))
                // Ranging only restarts if the permissions are still granted at the moment
                // Bluetooth comes back on.
                if (Utils.checkBluetoothPermissions()) {
                    developerViewModel.startRangingBeacons()
                }
            }
        })
    }

    private fun showNumberPickerDialog(spot: Spot){
        // Label built from the spot's IDs, for example major 1 and minor 20 give "M:1-m:20".
        val spotName = "M:${spot.major}-m:${spot.minor}"
        val numberPickerDialog = NumberPickerDialog(this,spotName,spot)
        numberPickerDialog.showDialog()
        // The table is redrawn from the current beaconsList right after the dialog is shown.
        beaconTableRowAdapter.update(developerViewModel.beaconsList as MutableList<Beacon>)
    }


    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the enable-Bluetooth request is handled: if it was cancelled, a toast appears and
        // ranging stops.
        if (requestCode == Constants.PERMISSION_REQUEST_ENABLE_BLUETOOTH) {
            if (resultCode == RESULT_CANCELED) {
                Utils.showToast(getString(R.string.bluetooth_is_required))
                developerViewModel.stopRangingBeacons()
            }
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray,
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Permissions are re-checked through Utils rather than read from grantResults. If they are
        // granted, ranging starts when Bluetooth is on, or the user is asked to enable it; if they
        // are denied, nothing happens.
        if (requestCode == Constants.PERMISSION_REQUEST_BLUETOOTH_SCAN_AND_CONNECT) {
            if (Utils.checkBluetoothPermissions()) {
                if (developerViewModel.isBluetoothOn()) {
                    developerViewModel.startRangingBeacons()
                } else {
                    Utils.enableBluetooth(bluetoothAdapter, this)
                }
            }
        }
    }

    /**
     * Request the Bluetooth scan and connect permissions needed for beacon scanning.
     */
    private fun requestBluetoothPermissions() {
        // The request code used here is the one onRequestPermissionsResult checks to route the
        // answer.
        ActivityCompat.requestPermissions(
            this,
            arrayOf(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT),
            Constants.PERMISSION_REQUEST_BLUETOOTH_SCAN_AND_CONNECT
        )
    }

    /**
     * Observe beacons detection.
     */
    private fun observeBeaconsDetection() {
        //observing beacons here
        regionViewModel.rangedBeacons.observe(this, developerViewModel.rangingObserver)
    }


}
