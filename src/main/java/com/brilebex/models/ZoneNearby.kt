/*
 * Joins a zone's localized title and address with split coordinates and a distance, so nearby
 * zones can be sorted nearest first.
 */
package com.brilebex.models

class ZoneNearby(
    var zoneLocalizationObjectId: String?,
    var zoneObjectId: String?,
    var zoneTitle: String?,
    var zoneAddress: String?,
    var zoneGeoLocationLat: Double?,
    var zoneGeoLocationLon: Double?,
    var distance: Double?,
    var languageCode: String?
): Comparable<ZoneNearby> {

    // Same localization counts as equal; otherwise ordered by distance
    override fun compareTo(other: ZoneNearby): Int {
        return when {
            // Two null ids also match here and return 0.
            this.zoneLocalizationObjectId == other.zoneLocalizationObjectId -> 0
            // Once ids differ, both distances must be non-null or the assertion throws; 2.5
            // against 1.0 gives 1.
            this.distance!! - other.distance!! > 0 -> 1
            this.distance!! - other.distance!! < 0 -> -1
            else -> 0
        }
    }
}
