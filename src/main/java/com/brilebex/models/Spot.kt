/*
 * Mutable spot record whose identity for equality and hashing is the beacon uuid, major and minor
 * alone, so spots that differ in object id, zone or any other field still collide as duplicates in
 * sets and maps.
 */
package com.brilebex.models

import java.util.Objects

class Spot {
    var spotObjectId: String? = null
    var spotEnabled: Boolean? = null
    var uuid: String? = null
    var major: Int? = null
    var minor: Int? = null
    var maxRssi: Int? = null
    var planExpire: String? = null
    var zoneObjectId: String? = null
    
    constructor()

    constructor(spotObjectId:String?, spotEnabled:Boolean?, uuid:String?, major:Int?, minor:Int?, maxRssi:Int?, planExpire:String?, zoneObjectId:String?) {
        this.spotObjectId = spotObjectId
        this.spotEnabled = spotEnabled
        this.uuid = uuid
        this.major = major
        this.minor = minor
        this.maxRssi = maxRssi
        this.planExpire = planExpire
        this.zoneObjectId = zoneObjectId
    }

    // Two spots match when their beacon uuid, major and minor agree
    override fun equals(other: Any?): Boolean {
        return if (other !is Spot) false else uuid==other.uuid && major==other.major && minor==other.minor
    }

    /**
     * Hashes exactly the fields equals compares, which keeps equal spots in one hash bucket; two
     * spots with all three fields null are equal.
     */
    override fun hashCode(): Int = Objects.hash(uuid, major, minor)
}
