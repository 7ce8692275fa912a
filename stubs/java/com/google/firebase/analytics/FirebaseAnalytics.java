// Stand-in for com.google.firebase.analytics.FirebaseAnalytics (Firebase Analytics, not served here):
// each event is written to android.util.Log (tag "FirebaseAnalytics"); nothing is sent anywhere.
package com.google.firebase.analytics;

import android.os.Bundle;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class FirebaseAnalytics {
    private static final String TAG = "FirebaseAnalytics";
    private static final FirebaseAnalytics INSTANCE = new FirebaseAnalytics();

    private FirebaseAnalytics() {
    }

    /** The one instance; the KTX property Firebase.analytics returns it. */
    @NonNull
    public static FirebaseAnalytics getInstance() {
        return INSTANCE;
    }

    /**
     * Any event name is logged here; Firebase drops events whose names break its naming rules.
     */
    public void logEvent(@NonNull String name, @Nullable Bundle params) {
        StringBuilder event = new StringBuilder("logEvent ").append(name);
        if (params != null) {
            for (String key : params.keySet()) {
                event.append(' ').append(key).append('=').append(params.get(key));
            }
        }
        Log.i(TAG, event.toString());
    }
}
