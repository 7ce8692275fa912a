/*
 * Listener contract for reporting a changed compass accuracy as an integer.
 */
package com.brilebex.interfaces

interface CompassAccuracyDelegate {

    // functions

    fun compassAccuracyChanged(accuracy: Int)
}
