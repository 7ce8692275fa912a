// Stand-in for org.altbeacon.beacon.RegionViewModel (AltBeacon android-beacon-library, not served here):
// per-region LiveData that BeaconManager fills with the beacons ranged in each scan period.
package org.altbeacon.beacon

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class RegionViewModel : ViewModel() {
    val rangedBeacons: MutableLiveData<Collection<Beacon>> by lazy { MutableLiveData<Collection<Beacon>>() }
}
