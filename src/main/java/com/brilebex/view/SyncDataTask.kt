/*
 * Each timer run syncs data first, then visits, through Requests.
 */
package com.brilebex.view

import com.brilebex.httprequests.Requests

import java.util.TimerTask

class SyncDataTask: TimerTask() {
    override fun run() {
        Requests.syncData()
        Requests.syncVisits()
    }
}
