/*
 * Marks a recording INSIDE or OUTSIDE; the empty Recording defaults to OUTSIDE.
 */
package com.brilebex.models

enum class RecordingStatus {
    INSIDE,
    OUTSIDE
}
