/*
 * Holds one language's title and notification setting for a zone, linked by zoneObjectId; fields
 * are filled all at once or one by one after the empty constructor.
 */
package com.brilebex.models

class ZoneLocalization {

    var zoneLocalizationObjectId: String? = null
    var zoneObjectId: String? = null
    var languageCode: String? = null
    var zoneNotificationsEnabled: Boolean? = null
    var zoneTitle: String? = null
    /**
     * Leaves every field null.
     */
    constructor(){ }

    constructor(zoneLocalizationObjectId: String?, zoneObjectId: String?, languageCode: String?
                , zoneNotificationsEnabled: Boolean?, zoneTitle: String?) {
        this.zoneLocalizationObjectId = zoneLocalizationObjectId
        this.zoneObjectId = zoneObjectId
        this.languageCode = languageCode
        this.zoneNotificationsEnabled = zoneNotificationsEnabled
        this.zoneTitle = zoneTitle
    }

}
