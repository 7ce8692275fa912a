// Stand-in for the Firebase Analytics KTX API (com.google.firebase.analytics.ktx, not served here):
// Firebase.analytics, ParametersBuilder and logEvent(name) { param(...) } over the logging stand-in
// FirebaseAnalytics.
package com.google.firebase.analytics.ktx

import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.ktx.Firebase

val Firebase.analytics: FirebaseAnalytics
    get() = FirebaseAnalytics.getInstance()

class ParametersBuilder {
    val bundle = Bundle()

    // Takes only String values here; the KTX builder also takes Long, Double and Bundle.
    fun param(key: String, value: String) {
        bundle.putString(key, value)
    }
}

inline fun FirebaseAnalytics.logEvent(name: String, block: ParametersBuilder.() -> Unit) {
    val builder = ParametersBuilder()
    builder.block()
    logEvent(name, builder.bundle)
}
