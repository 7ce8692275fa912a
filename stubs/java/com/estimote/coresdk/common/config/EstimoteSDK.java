// Stand-in for com.estimote.coresdk.common.config.EstimoteSDK (Estimote SDK, not served here): keeps the
// application context given to initialize() and hands it back; the app id and token go nowhere.
package com.estimote.coresdk.common.config;

import android.content.Context;

public class EstimoteSDK {
    private static Context applicationContext;

    public static void initialize(Context context, String appId, String appToken) {
        applicationContext = context.getApplicationContext();
    }

    public static Context getApplicationContext() {
        return applicationContext;
    }
}
