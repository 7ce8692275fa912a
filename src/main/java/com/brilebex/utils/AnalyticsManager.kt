/*
 * Sends Firebase Analytics events through one shared AnalyticsManager. getInstance creates it once
 * under a lock and assigns its FirebaseAnalytics handle. logEvent sends the given title with the
 * current time as a string parameter.
 */
package com.brilebex.utils

import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.ParametersBuilder
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import java.util.Date

class AnalyticsManager {

    /**
     * Assigned only inside getInstance, so an instance built with the constructor directly has no
     * handle and fails on logEvent.
     */
    private lateinit var firebaseAnalytics: FirebaseAnalytics

    companion object {
        @Volatile
        private var instance: AnalyticsManager? = null
        /**
         * Double-checked locking: the volatile read lets later calls skip the lock, and only the
         * first caller inside the lock creates the instance.
         */
        fun getInstance(): AnalyticsManager {
            if (instance == null) {
                synchronized(AnalyticsManager::class.java) {
                    if (instance == null) {
                        instance = AnalyticsManager().also { it.firebaseAnalytics = Firebase.analytics }
                    }
                }
            }
            return instance!!
        }
    }

    fun logEvent(title: String) {
        val builder = ParametersBuilder()
        builder.param("rh_event_time", Date().toString())
        firebaseAnalytics.logEvent(title, builder.bundle)
    }
}
