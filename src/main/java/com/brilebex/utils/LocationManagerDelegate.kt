/*
 * Callback contract for receiving a new LocationModel.
 */
package com.brilebex.utils

interface LocationManagerDelegate {
    fun locationManagerDidUpdateLocation(location: LocationModel)
}
