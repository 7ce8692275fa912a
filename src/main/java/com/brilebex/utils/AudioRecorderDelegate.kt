/*
 * Callback AudioRecorder invokes when playback completes or is stopped.
 */
package com.brilebex.utils

interface AudioRecorderDelegate {
    fun recorderDidFinished()
}
