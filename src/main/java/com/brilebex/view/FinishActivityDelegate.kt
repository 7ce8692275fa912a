package com.brilebex.view

/**
 * Interface to delegate the finish activity event.
 */
interface FinishActivityDelegate {
    /**
     * Called by the delegate's owner when the implementing screen should close.
     */
    fun finishActivity()
}
