// Stand-in for com.google.firebase.ktx.Firebase (Firebase common KTX, not served here): the receiver of
// the KTX extension properties such as Firebase.analytics.
package com.google.firebase.ktx

object Firebase
