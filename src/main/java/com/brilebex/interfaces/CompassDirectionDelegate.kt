/*
 * Listener contract receiving a direction string together with its azimuth value.
 */
package com.brilebex.interfaces

interface CompassDirectionDelegate {

    // functions

    fun compassDirectionChanged(newDirection: String, newAzimuth: Float)
}
