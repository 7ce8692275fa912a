// Stand-in for com.google.android.gms.location.LocationCallback (play-services-location). Java with an
// unannotated parameter, so Kotlin may override it with a nullable LocationResult.
package com.google.android.gms.location;

public abstract class LocationCallback {
    public void onLocationResult(LocationResult result) {
    }
}
