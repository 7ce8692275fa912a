// Stand-in for org.altbeacon.beacon.BeaconManager (AltBeacon android-beacon-library, not served here).
// There is no Bluetooth scanning: the beacons "in range" are set by the device side, and ranging reports
// them like the library does. While at least one region is ranged, at the end of every foreground scan
// period (first after foregroundScanPeriod, then every foregroundScanPeriod + foregroundBetweenScanPeriod,
// on the main looper, so Robolectric's ShadowLooper.idleFor drives it) each ranged region's
// getRegionViewModel(region).getRangedBeacons() receives the beacons in range that a registered
// BeaconParser can decode and that match the region's identifiers (an empty collection when none do).
//
// Device side (test/run hook):
//   BeaconManager.getInstanceForApplication(ctx).setBeaconsInRange(List<Beacon>)  replaces the beacons in range.
// Build each beacon as the app's iBeacon layout decodes it, for example:
//   new Beacon.Builder().setBeaconTypeCode(0x0215).setId1("7b302f6d-ee9c-4f79-bbb6-d1dcfd15f48e")
//       .setId2("1").setId3("2").setTxPower(-59).setRssi(-65).build()
package org.altbeacon.beacon;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CopyOnWriteArraySet;

public class BeaconManager {
    private static final String TAG = "BeaconManager";
    private static BeaconManager sInstance;
    private static boolean sDebug;

    private final List<BeaconParser> beaconParsers = new CopyOnWriteArrayList<>();
    private final Map<Region, RegionViewModel> mRegionViewModels = new HashMap<>();
    private final Set<Region> mRangedRegions = new CopyOnWriteArraySet<>();
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private volatile List<Beacon> mBeaconsInRange = Collections.emptyList();
    private long foregroundScanPeriod = 1100;
    private long foregroundBetweenScanPeriod = 0;

    private final Runnable mScanCycle = new Runnable() {
        @Override
        public void run() {
            List<Beacon> heard = new ArrayList<>();
            for (Beacon beacon : mBeaconsInRange) {
                for (BeaconParser parser : beaconParsers) {
                    if (parser.canDecode(beacon)) {
                        heard.add(beacon);
                        break;
                    }
                }
            }
            for (Region region : mRangedRegions) {
                List<Beacon> inRegion = new ArrayList<>();
                for (Beacon beacon : heard) {
                    if (region.matchesBeacon(beacon)) {
                        inRegion.add(beacon);
                    }
                }
                if (sDebug) {
                    Log.d(TAG, "Ranged " + inRegion.size() + " beacons in region " + region.getUniqueId());
                }
                // Results go only to the region's view model; the library also calls registered
                // RangeNotifiers, which this class cannot take.
                getRegionViewModel(region).getRangedBeacons().setValue(inRegion);
            }
            if (!mRangedRegions.isEmpty()) {
                mHandler.postDelayed(this, foregroundScanPeriod + foregroundBetweenScanPeriod);
            }
        }
    };

    private BeaconManager() {
    }

    /**
     * The context is ignored here; the library keeps the application context.
     */
    public static synchronized BeaconManager getInstanceForApplication(Context context) {
        if (sInstance == null) {
            sInstance = new BeaconManager();
        }
        return sInstance;
    }

    public static void setDebug(boolean debug) {
        sDebug = debug;
    }

    public long getForegroundScanPeriod() {
        return foregroundScanPeriod;
    }

    public void setForegroundScanPeriod(long p) {
        foregroundScanPeriod = p;
    }

    public long getForegroundBetweenScanPeriod() {
        return foregroundBetweenScanPeriod;
    }

    public void setForegroundBetweenScanPeriod(long p) {
        foregroundBetweenScanPeriod = p;
    }

    /** The live list of parsers; callers clear and add to it. */
    public List<BeaconParser> getBeaconParsers() {
        return beaconParsers;
    }

    public synchronized RegionViewModel getRegionViewModel(Region region) {
        RegionViewModel viewModel = mRegionViewModels.get(region);
        if (viewModel == null) {
            viewModel = new RegionViewModel();
            mRegionViewModels.put(region, viewModel);
        }
        return viewModel;
    }

    /** Starts ranging the region; the scan cycle restarts, so the first results come a scan period later. */
    public void startRangingBeacons(Region region) {
        mRangedRegions.add(region);
        mHandler.removeCallbacks(mScanCycle);
        mHandler.postDelayed(mScanCycle, foregroundScanPeriod);
    }

    public void stopRangingBeacons(Region region) {
        mRangedRegions.remove(region);
        if (mRangedRegions.isEmpty()) {
            mHandler.removeCallbacks(mScanCycle);
        }
    }

    /** Device side: the beacons that are in range from now on (replacing the previous ones). */
    public void setBeaconsInRange(Collection<Beacon> beacons) {
        mBeaconsInRange = new ArrayList<>(beacons);
    }
}
