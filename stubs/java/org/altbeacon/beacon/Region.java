// Stand-in for org.altbeacon.beacon.Region (AltBeacon android-beacon-library, not served here): a named
// set of identifiers; a null identifier matches any value. Regions are equal when their unique ids are.
package org.altbeacon.beacon;

import java.util.ArrayList;
import java.util.List;

public class Region {
    protected final String mUniqueId;
    protected final List<Identifier> mIdentifiers = new ArrayList<>(3);

    public Region(String uniqueId, Identifier id1, Identifier id2, Identifier id3) {
        if (uniqueId == null) {
            throw new NullPointerException("uniqueId may not be null");
        }
        mUniqueId = uniqueId;
        mIdentifiers.add(id1);
        mIdentifiers.add(id2);
        mIdentifiers.add(id3);
    }

    public String getUniqueId() {
        return mUniqueId;
    }

    public Identifier getIdentifier(int i) {
        return mIdentifiers.size() > i ? mIdentifiers.get(i) : null;
    }

    /** True when every non-null identifier of the region equals the beacon's identifier at that place. */
    public boolean matchesBeacon(Beacon beacon) {
        for (int i = 0; i < mIdentifiers.size(); i++) {
            Identifier identifier = mIdentifiers.get(i);
            if (identifier == null) {
                continue;
            }
            List<Identifier> beaconIdentifiers = beacon.getIdentifiers();
            if (i >= beaconIdentifiers.size() || !identifier.equals(beaconIdentifiers.get(i))) {
                return false;
            }
        }
        return true;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof Region && mUniqueId.equals(((Region) other).mUniqueId);
    }

    @Override
    public int hashCode() {
        return mUniqueId.hashCode();
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < mIdentifiers.size(); i++) {
            sb.append(i == 0 ? "" : " ").append("id").append(i + 1).append(": ")
                    .append(mIdentifiers.get(i) == null ? "null" : mIdentifiers.get(i).toString());
        }
        return sb.toString();
    }
}
