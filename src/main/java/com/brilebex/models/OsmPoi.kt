/*
 * Mutable point-of-interest record ordered by distance, so sorting a list puts the nearest first.
 */
package com.brilebex.models

data class OsmPoi(var id: String, var name: String, var address: String, var latitude: String, var longitude: String,
                  var distance: Double, var osmCategory: String, var osmLocalizationObjectId: String? = null,
                  var osmObjectId: String? = null) : Comparable<OsmPoi> {

    /**
     * The no-argument constructor fills empty strings and zero distance, and leaves both object
     * ids null.
     */
    constructor(): this("", "", "", "", "", 0.0, "")

    /**
     * Compares by distance ascending: for example, 120.5 against 80.0 gives 1. A NaN distance
     * makes both tests false and returns 0.
     */
    override operator fun compareTo(other: OsmPoi): Int {
        val dif = distance - other.distance

        if (dif > 0) {
            return 1
        } else if (dif < 0) {
            return -1
        } else {
            return 0
        }
    }
}
