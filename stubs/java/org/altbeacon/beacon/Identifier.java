// Stand-in for org.altbeacon.beacon.Identifier (AltBeacon android-beacon-library, not served here): a
// beacon identifier held as big-endian bytes. Two-byte identifiers print as decimal numbers, 16-byte
// ones as UUIDs, others as 0x-prefixed hex, as in the library.
package org.altbeacon.beacon;

import java.util.Arrays;
import java.util.Locale;
import java.util.UUID;
import java.util.regex.Pattern;

/**
 * Only parse and fromInt build identifiers in this stub. The library also offers fromLong,
 * fromUuid, fromBytes and a parse that takes a wanted byte length, and its Identifier implements
 * Comparable and Serializable, which this stub does not.
 */
public class Identifier {
    private static final Pattern HEX_PATTERN = Pattern.compile("^0x[0-9A-Fa-f]*$");
    private static final Pattern DECIMAL_PATTERN = Pattern.compile("^0|[1-9][0-9]*$");
    private static final Pattern UUID_PATTERN =
            Pattern.compile("^[0-9A-Fa-f]{8}-[0-9A-Fa-f]{4}-[0-9A-Fa-f]{4}-[0-9A-Fa-f]{4}-[0-9A-Fa-f]{12}$");
    private static final int MAX_INTEGER = 65535;

    private final byte[] mValue;

    protected Identifier(byte[] value) {
        if (value == null) {
            throw new NullPointerException("Identifiers cannot be constructed from null pointers but \"value\" is null.");
        }
        mValue = value;
    }

    /** Parses "0x..." hex, a decimal number (0-65535 gives a 2-byte identifier) or a UUID. */
    public static Identifier parse(String stringValue) {
        if (stringValue == null) {
            throw new NullPointerException("Identifiers cannot be constructed from null pointers but \"stringValue\" is null.");
        }
        if (HEX_PATTERN.matcher(stringValue).matches()) {
            return fromHex(stringValue.substring(2));
        }
        if (UUID_PATTERN.matcher(stringValue).matches()) {
            return fromHex(stringValue.replace("-", ""));
        }
        if (DECIMAL_PATTERN.matcher(stringValue).matches()) {
            int value = Integer.parseInt(stringValue);
            if (value <= MAX_INTEGER) {
                return fromInt(value);
            }
        }
        throw new IllegalArgumentException("Unable to parse Identifier.");
    }

    public static Identifier fromInt(int intValue) {
        if (intValue < 0 || intValue > MAX_INTEGER) {
            throw new IllegalArgumentException("Identifiers can only be constructed from integers between 0 and " + MAX_INTEGER + " (inclusive).");
        }
        return new Identifier(new byte[] {(byte) (intValue >> 8), (byte) intValue});
    }

    private static Identifier fromHex(String hex) {
        if (hex.length() % 2 != 0) {
            hex = "0" + hex;
        }
        byte[] value = new byte[hex.length() / 2];
        for (int i = 0; i < value.length; i++) {
            value[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        }
        return new Identifier(value);
    }

    public int getByteCount() {
        return mValue.length;
    }

    public int toInt() {
        if (mValue.length > 2) {
            throw new UnsupportedOperationException("Only supported for Identifiers with max byte length of 2");
        }
        int result = 0;
        for (byte b : mValue) {
            result = (result << 8) | (b & 0xff);
        }
        return result;
    }

    public String toHexString() {
        StringBuilder sb = new StringBuilder("0x");
        for (byte b : mValue) {
            sb.append(String.format(Locale.US, "%02x", b & 0xff));
        }
        return sb.toString();
    }

    public UUID toUuid() {
        if (mValue.length != 16) {
            throw new UnsupportedOperationException("Only Identifiers backed by a byte array with length of exactly 16 can be UUIDs.");
        }
        long most = 0;
        long least = 0;
        for (int i = 0; i < 8; i++) {
            most = (most << 8) | (mValue[i] & 0xff);
            least = (least << 8) | (mValue[i + 8] & 0xff);
        }
        return new UUID(most, least);
    }

    @Override
    public String toString() {
        if (mValue.length == 2) {
            return Integer.toString(toInt());
        }
        if (mValue.length == 16) {
            return toUuid().toString();
        }
        return toHexString();
    }

    @Override
    public boolean equals(Object that) {
        return that instanceof Identifier && Arrays.equals(mValue, ((Identifier) that).mValue);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(mValue);
    }
}
