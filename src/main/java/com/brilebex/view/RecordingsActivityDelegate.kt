/*
 * Declares a single callback, initiateDriveSync, for an implementer to provide.
 */
package com.brilebex.view

interface RecordingsActivityDelegate {
    fun initiateDriveSync()
}
