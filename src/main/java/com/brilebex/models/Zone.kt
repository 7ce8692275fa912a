/*
 * Holds a zone's id, address and geolocation as nullable strings.
 */
package com.brilebex.models

class Zone (
    var zoneObjectId: String?,
    var zoneAddress: String?,
    var zoneGeoLocation: String?
) {
}
