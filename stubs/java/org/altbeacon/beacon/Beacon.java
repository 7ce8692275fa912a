// Stand-in for org.altbeacon.beacon.Beacon (AltBeacon android-beacon-library, not served here): one
// beacon as heard in a scan: its identifiers, RSSI, calibrated TX power and frame type code, and the
// distance estimated from them. Beacons are put in range with BeaconManager.setBeaconsInRange, built
// with Beacon.Builder (see BeaconManager).
package org.altbeacon.beacon;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * There is no equals or hashCode here, so beacons compare by reference; the library's Beacon
 * compares identifiers.
 */
public class Beacon {
    protected List<Identifier> mIdentifiers = new ArrayList<>();
    protected int mRssi;
    protected int mTxPower;
    protected int mBeaconTypeCode;

    protected Beacon() {
    }

    public Identifier getId1() {
        return mIdentifiers.get(0);
    }

    public Identifier getId2() {
        return mIdentifiers.get(1);
    }

    public Identifier getId3() {
        return mIdentifiers.get(2);
    }

    public Identifier getIdentifier(int i) {
        return mIdentifiers.get(i);
    }

    public List<Identifier> getIdentifiers() {
        return Collections.unmodifiableList(mIdentifiers);
    }

    public int getRssi() {
        return mRssi;
    }

    public int getTxPower() {
        return mTxPower;
    }

    public int getBeaconTypeCode() {
        return mBeaconTypeCode;
    }

    /**
     * Distance in meters from RSSI and TX power (the power measured at 1 m), with the library's default
     * curve fit (coefficients of its default phone model); -1 when there is no RSSI.
     */
    public double getDistance() {
        if (mRssi == 0) {
            return -1.0;
        }
        double ratio = mRssi * 1.0 / mTxPower;
        if (ratio < 1.0) {
            return Math.pow(ratio, 10);
        }
        return 0.42093 * Math.pow(ratio, 6.9476) + 0.54992;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < mIdentifiers.size(); i++) {
            sb.append(i == 0 ? "" : " ").append("id").append(i + 1).append(": ").append(mIdentifiers.get(i));
        }
        return sb.append(" rssi: ").append(mRssi).append(" txPower: ").append(mTxPower).toString();
    }

    public static class Builder {
        private final Beacon mBeacon = new Beacon();

        public Builder setId1(String id1String) {
            return setId(0, id1String);
        }

        public Builder setId2(String id2String) {
            return setId(1, id2String);
        }

        public Builder setId3(String id3String) {
            return setId(2, id3String);
        }

        private Builder setId(int index, String idString) {
            while (mBeacon.mIdentifiers.size() <= index) {
                mBeacon.mIdentifiers.add(null);
            }
            mBeacon.mIdentifiers.set(index, Identifier.parse(idString));
            return this;
        }

        public Builder setRssi(int rssi) {
            mBeacon.mRssi = rssi;
            return this;
        }

        public Builder setTxPower(int txPower) {
            mBeacon.mTxPower = txPower;
            return this;
        }

        public Builder setBeaconTypeCode(int beaconTypeCode) {
            mBeacon.mBeaconTypeCode = beaconTypeCode;
            return this;
        }

        public Beacon build() {
            return mBeacon;
        }
    }
}
