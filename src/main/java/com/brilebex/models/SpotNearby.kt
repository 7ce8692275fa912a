/*
 * Nullable holder pairing a spot's title with its zone's address.
 */
package com.brilebex.models

class SpotNearby {
    var languageCode: String? = null
    var spotObjectId: String? = null
    var spotTitle: String? = null
    var zoneAddress: String? = null
    var zoneObjectId: String? = null
}
