/*
 * Lets a recording component ask its host to speak, then run a callback, or abort the recording.
 */
package com.brilebex.view

interface AudioRecorderActivityDelegate {
    fun startAudioTTS(callback: () -> Unit)
    fun abortRecording()
}
