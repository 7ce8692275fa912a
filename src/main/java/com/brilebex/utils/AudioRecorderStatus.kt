/*
 * Recording and playback states, each carrying a lowercase string value.
 */
package com.brilebex.utils

enum class AudioRecorderStatus(var value: String) {
    RECORDING("recording"),
    PLAYING("playing"),
    DEFAULT("default"),
    STOP("stop"),
    ABORTED("aborted");
}
