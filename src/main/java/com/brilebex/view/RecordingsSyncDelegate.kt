/*
 * Callback contract through which an implementer is told the recordings status changed.
 */
package com.brilebex.view

interface RecordingsSyncDelegate {

    fun recordingsStatusChanged()
}
