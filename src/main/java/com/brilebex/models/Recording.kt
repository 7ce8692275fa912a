/*
 * Holds one recording's place, date, distance and playback state; it is serializable and sorts
 * ascending by distance.
 */
package com.brilebex.models

import java.io.Serializable

data class Recording(
    var id: String,
    var name: String,
    var address: String,
    var latitude: String,
    var longitude: String,
    var date: String,
    var distance: Double,
    var driveId: String,
    var isPlayable: Boolean,
    var status: RecordingStatus
) : Comparable<Recording>, Serializable {
    constructor() : this(
        id = "",
        name = "",
        address = "",
        latitude = "",
        longitude = "",
        date = "",
        distance = 0.0,
        driveId = "",
        isPlayable = true,
        status = RecordingStatus.OUTSIDE
    )
    override fun compareTo(other: Recording): Int {
        // Uses the sign of the difference, so a gap of 0.4 gives 1 rather than truncating to 0,
        // and a NaN distance compares as 0.
        val diff = this.distance - other.distance
        return if (diff > 0) {
            1
        } else if (diff < 0) {
            -1
        } else {
            0
        }
    }
}
