// Stand-in for org.altbeacon.beacon.BeaconParser (AltBeacon android-beacon-library, not served here).
// setBeaconLayout parses a layout string such as "m:2-3=0215,i:4-19,i:20-21,i:22-23,p:24-24":
//   m:<start>-<end>=<hex>  the beacon type code the frame must carry (required),
//   i:<start>-<end>[flags] an identifier of end-start+1 bytes (at least one; flag v = variable length),
//   p:[<start>]-[<end>][:<dBm>] the TX power field,  d:<start>-<end>[flags] a data field.
// A bad term throws BeaconLayoutException, as in the library. BeaconManager only hears a beacon in range
// when a registered parser can decode it: same type code, same number of identifiers, same byte lengths.
package org.altbeacon.beacon;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class BeaconParser {
    private static final Pattern I_PATTERN = Pattern.compile("i\\:(\\d+)\\-(\\d+)([blv]*)?");
    private static final Pattern M_PATTERN = Pattern.compile("m\\:(\\d+)-(\\d+)\\=([0-9A-Fa-f]+)");
    private static final Pattern D_PATTERN = Pattern.compile("d\\:(\\d+)\\-(\\d+)([bl]*)?");
    private static final Pattern P_PATTERN = Pattern.compile("p\\:(\\d+)?\\-(\\d+)?\\:?([\\-\\d]+)?");

    private Long mMatchingBeaconTypeCode;
    private final List<Integer> mIdentifierByteCounts = new ArrayList<>();
    private final List<Boolean> mIdentifierVariableLength = new ArrayList<>();

    public BeaconParser setBeaconLayout(String beaconLayout) {
        for (String term : beaconLayout.split(",")) {
            Matcher matcher;
            if ((matcher = I_PATTERN.matcher(term)).matches()) {
                mIdentifierByteCounts.add(byteCount(matcher, term));
                mIdentifierVariableLength.add(matcher.group(3) != null && matcher.group(3).contains("v"));
            } else if ((matcher = M_PATTERN.matcher(term)).matches()) {
                byteCount(matcher, term);
                mMatchingBeaconTypeCode = Long.decode("0x" + matcher.group(3));
            } else if ((matcher = D_PATTERN.matcher(term)).matches()) {
                byteCount(matcher, term);
            } else if (!P_PATTERN.matcher(term).matches()) {
                throw new BeaconLayoutException("Cannot parse beacon layout term: " + term);
            }
        }
        if (mMatchingBeaconTypeCode == null) {
            throw new BeaconLayoutException("You must supply a matching beacon type expression with a prefix of 'm:'");
        }
        if (mIdentifierByteCounts.isEmpty()) {
            throw new BeaconLayoutException("You must supply at least one identifier offset with a prefix of 'i:'");
        }
        return this;
    }

    private static int byteCount(Matcher matcher, String term) {
        int count = Integer.parseInt(matcher.group(2)) - Integer.parseInt(matcher.group(1)) + 1;
        if (count < 1) {
            throw new BeaconLayoutException("End offset is before start offset in: " + term);
        }
        return count;
    }

    /** Whether a frame with this beacon's type code and identifiers fits the layout. */
    boolean canDecode(Beacon beacon) {
        List<Identifier> identifiers = beacon.getIdentifiers();
        if (mMatchingBeaconTypeCode == null || beacon.getBeaconTypeCode() != mMatchingBeaconTypeCode
                || identifiers.size() != mIdentifierByteCounts.size()) {
            return false;
        }
        for (int i = 0; i < identifiers.size(); i++) {
            int byteCount = identifiers.get(i) == null ? 0 : identifiers.get(i).getByteCount();
            boolean fits = mIdentifierVariableLength.get(i)
                    ? byteCount <= mIdentifierByteCounts.get(i) : byteCount == mIdentifierByteCounts.get(i);
            if (identifiers.get(i) == null || !fits) {
                return false;
            }
        }
        return true;
    }

    public static class BeaconLayoutException extends RuntimeException {
        public BeaconLayoutException(String s) {
            super(s);
        }
    }
}
