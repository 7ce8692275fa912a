/*
 * Parses dotted version strings into major, minor and patch numbers, and orders them numerically.
 */
package com.estimote.management_sdk.configuration_manager.internals

import java.util.regex.Pattern

class Version(val major: Int, val minor: Int, val patch: Int?) : Comparable<Version> {
    override fun compareTo(another: Version): Int {
        var compare: Int = major.compareTo(another.major)
        if (compare == 0) {
            compare = minor.compareTo(another.minor)
            if (compare == 0) {
                // Patch decides only when both sides have one; otherwise versions equal in major
                // and minor compare as equal.
                if (patch != null && another.patch != null) {
                    compare = patch.compareTo(another.patch)
                }
            }
        }
        return compare
    }


    companion object {
        private val VERSION_PATTERN: Pattern = Pattern.compile("[A-B]*([0-9]+)\\.([0-9]+)(?:\\.([0-9]+)){0,1}(?:-([a-zA-z0-9_]+)){0,1}")

        fun fromString(textVersion: String): Version {
            val matcher = VERSION_PATTERN.matcher(textVersion)
            // find matches anywhere in the text, so text before or after a version does not cause
            // a failure.
            if (!matcher.find()) {
                throw IllegalArgumentException("Wrong version format: " + textVersion)
            }
            // A missing patch becomes 0, so "2.1" and "2.1.0" parse as equal; a suffix after '-'
            // is matched but not stored.
            return Version(matcher.group(1).toInt(), matcher.group(2).toInt(), if (matcher.group(3) != null) matcher.group(3).toInt() else 0)
        }

        /**
         * Compares numbers, not text: "1.10" against "1.9" has equal majors, then 10 > 9, so the
         * result is positive.
         */
        fun compareStrings(v1: String, v2: String): Int {
            return fromString(v1).compareTo(fromString(v2))
        }
    }
}
