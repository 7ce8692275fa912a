/*
 * Holds one transit stop with its address, string coordinates, served routes and a distance, and
 * sorts stops by that distance.
 */
package com.brilebex.models

data class Station(var id: String, var code: String, var name: String, var address: String, var latitude: String, var longitude: String,
                   var distance: Double, var routeIds: String, var routeShortNames: String): Comparable<Station> {
    constructor(): this("", "", "", "", "", "",
        0.0, "", "") {
    }

    override fun compareTo(other: Station): Int {
        // Only the sign of the difference is returned, so 3.2 against 1.5 gives 1 and equal
        // distances give 0.
        val diff = this.distance - other.distance
        return when {
            diff > 0 -> 1
            diff < 0 -> -1
            else -> 0
        }
    }
}
