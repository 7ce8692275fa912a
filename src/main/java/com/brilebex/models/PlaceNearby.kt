/*
 * Mutable nearby-place record that compares by distance alone, so sorting puts the nearest first.
 */
package com.brilebex.models

data class PlaceNearby(var title: String, var address: String, var direction: String, var clockDirection: String,
                  var distance: Double, var latidude: Double, var longitude: Double, var languageCode: String) : Comparable<PlaceNearby> {

    /**
     * Two places at the same distance compare as 0, while the data-class equals still checks every
     * field.
     */
    override operator fun compareTo(other: PlaceNearby): Int {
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
