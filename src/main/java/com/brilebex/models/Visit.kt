/*
 * Records which user visited which spot and when, all nullable.
 */
package com.brilebex.models

class Visit (var userObjectId: String?,
        var spotObjectId: String?,
        var visitTime: String?
) {
}
