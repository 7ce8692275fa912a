/*
 * Single-method callback that hands back a string result, possibly null.
 */
package com.brilebex.httprequests

interface RequestCallback {
    fun finish(result: String?)
}
