/*
 * Anko async block that ignores its context and calls checkAndPlayRecording on the MainActivity
 * passed in.
 */
package com.brilebex.view

import org.jetbrains.anko.AnkoAsyncContext

class CheckRecordingAsyncTask(private val mainActivity: MainActivity): Function1<AnkoAsyncContext<MainActivity>, Unit> {
    override fun invoke(asyncContext: AnkoAsyncContext<MainActivity>) {
        mainActivity.checkAndPlayRecording()
    }
}
