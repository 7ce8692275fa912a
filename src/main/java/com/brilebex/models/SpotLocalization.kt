/*
 * Holds one language's text for a spot: title, description, contact, link, flags, and a title and
 * description for each of eight compass directions. Equality compares every field after an
 * identity shortcut, while hashing uses only five of them. That stays consistent because equal
 * objects always agree on those five. Objects are built either empty and filled through setters,
 * or through the long positional constructor.
 */
package com.brilebex.models

import java.util.Objects

class SpotLocalization {
    /**
     * Fields are nullable with null defaults, so an object built empty stays all null until its
     * fields are set.
     */
    var spotLocalizationObjectId: String? = null
    var spotObjectId: String? = null
    var languageCode: String? = null
    var currentLocationEnabled: Boolean? = null
    var aroundMeEnabled: Boolean? = null
    var spotTitle: String? = null
    var spotDesc: String? = null
    var localAssistantPhone: String? = null
    var link: String? = null
    /**
     * Directions run clockwise from N through NW, each as a title and description pair.
     */
    var directionTitleN: String? = null
    var directionDescN: String? = null
    var directionTitleNE: String? = null
    var directionDescNE: String? = null
    var directionTitleE: String? = null
    var directionDescE: String? = null
    var directionTitleSE: String? = null
    var directionDescSE: String? = null
    var directionTitleS: String? = null
    var directionDescS: String? = null
    var directionTitleSW: String? = null
    var directionDescSW: String? = null
    var directionTitleW: String? = null
    var directionDescW: String? = null
    var directionTitleNW: String? = null
    var directionDescNW: String? = null
    
    constructor()

    /**
     * Argument order differs from field order: aroundMeEnabled comes after link, not after
     * currentLocationEnabled, so positional callers must follow this list, and swapping two
     * adjacent Boolean or String arguments goes unnoticed.
     */
    constructor(spotLocalizationObjectId:String?, spotObjectId:String?, languageCode:String?, currentLocationEnabled:Boolean?, spotTitle:String?, spotDesc:String?, localAssistantPhone:String?, link:String?, aroundMeEnabled:Boolean?
                , directionTitleN:String?, directionDescN:String?
                , directionTitleNE:String?, directionDescNE:String?
                , directionTitleE:String?, directionDescE:String?
                , directionTitleSE:String?, directionDescSE:String?
                , directionTitleS:String?, directionDescS:String?
                , directionTitleSW:String?, directionDescSW:String?
                , directionTitleW:String?, directionDescW:String?
                , directionTitleNW:String?, directionDescNW:String?) {
        this.spotLocalizationObjectId = spotLocalizationObjectId
        this.spotObjectId = spotObjectId
        this.languageCode = languageCode
        this.currentLocationEnabled = currentLocationEnabled
        this.aroundMeEnabled = aroundMeEnabled
        this.spotTitle = spotTitle
        this.spotDesc = spotDesc
        this.localAssistantPhone = localAssistantPhone
        this.link = link
        this.directionTitleN = directionTitleN
        this.directionDescN = directionDescN
        this.directionTitleNE = directionTitleNE
        this.directionDescNE = directionDescNE
        this.directionTitleE = directionTitleE
        this.directionDescE = directionDescE
        this.directionTitleSE = directionTitleSE
        this.directionDescSE = directionDescSE
        this.directionTitleS = directionTitleS
        this.directionDescS = directionDescS
        this.directionTitleSW = directionTitleSW
        this.directionDescSW = directionDescSW
        this.directionTitleW = directionTitleW
        this.directionDescW = directionDescW
        this.directionTitleNW = directionTitleNW
        this.directionDescNW = directionDescNW
    }

    override fun equals(o: Any?): Boolean {
        // A same-reference check returns before any of the 25 field comparisons.
        if (o === this) {
            return true
        }
        // Null and any other type fail here, and the smart cast lets the later lines read o's
        // fields.
        if (o !is SpotLocalization) {
            return false
        }
        // Kotlin's != on nullable values is null-safe, so two null fields count as equal, and a
        // single differing field, for example directionDescW, makes the result false.
        return if ((spotLocalizationObjectId != o.spotLocalizationObjectId)
            ||(spotObjectId != o.spotObjectId)
            ||(languageCode != o.languageCode)
            ||(currentLocationEnabled != o.currentLocationEnabled)
            ||(aroundMeEnabled != o.aroundMeEnabled)
            ||(spotTitle != o.spotTitle)
            ||(spotDesc != o.spotDesc)
            ||(localAssistantPhone != o.localAssistantPhone)
            ||(link != o.link)
            ||(directionTitleN != o.directionTitleN)
            ||(directionDescN != o.directionDescN)
            ||(directionTitleNE != o.directionTitleNE)
            ||(directionDescNE != o.directionDescNE)
            ||(directionTitleE != o.directionTitleE)
            ||(directionDescE != o.directionDescE)
            ||(directionTitleSE != o.directionTitleSE)
            ||(directionDescSE != o.directionDescSE)
            ||(directionTitleS != o.directionTitleS)
            ||(directionDescS != o.directionDescS)
            ||(directionTitleSW != o.directionTitleSW)
            ||(directionDescSW != o.directionDescSW)
            ||(directionTitleW != o.directionTitleW)
            ||(directionDescW != o.directionDescW)
            ||(directionTitleNW != o.directionTitleNW)
            ||(directionDescNW != o.directionDescNW)) false
        else true
    }

    /**
     * Only five fields feed the hash, a subset of those equals checks, so equal objects hash
     * alike; objects that differ only in flags, phone, link or direction text share a hash.
     */
    override fun hashCode(): Int = Objects.hash(spotLocalizationObjectId, spotObjectId, languageCode, spotTitle, spotDesc)
}
