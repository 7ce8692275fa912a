/*
 * A simple lock that a thread cannot re-enter: lock() waits in a loop until the flag clears, then
 * sets it; unlock() clears the flag and wakes one waiter.
 */
package com.brilebex.utils

class Lock {

    private var isLocked = false
    private val lock = Object()

    @Throws(InterruptedException::class)
    fun lock() {
        synchronized(lock) {
            while (isLocked) {
                lock.wait()
            }
            isLocked = true
        }
    }

    fun unlock() {
        synchronized(lock) {
            isLocked = false
            lock.notify()
        }
    }
}
