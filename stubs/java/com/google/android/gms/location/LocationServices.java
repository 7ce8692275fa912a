// Stand-in for com.google.android.gms.location.LocationServices (play-services-location; the Google Play
// services app that does its work is not here): hands out the LocationManager-backed stand-in clients.
package com.google.android.gms.location;

import android.content.Context;

public class LocationServices {
    private LocationServices() {
    }

    public static FusedLocationProviderClient getFusedLocationProviderClient(Context context) {
        return new FusedLocationProviderClient(context);
    }

    public static SettingsClient getSettingsClient(Context context) {
        return new SettingsClient(context);
    }
}
