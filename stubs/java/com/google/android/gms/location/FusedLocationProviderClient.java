// Stand-in for com.google.android.gms.location.FusedLocationProviderClient (play-services-location; the
// Google Play services app that fuses locations is not here). Fixes come from the framework
// LocationManager, which Robolectric lets a run set (shadowOf(locationManager).simulateLocation(...)):
// requestLocationUpdates listens to the GPS and network providers (and the framework's fused provider
// where it exists) and hands each fix to the LocationCallback as a LocationResult; getLastLocation
// answers with the newest last-known fix of those providers, or null.
package com.google.android.gms.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Build;
import android.os.Looper;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FusedLocationProviderClient {
    private final LocationManager mLocationManager;
    private final Map<LocationCallback, LocationListener> mListeners = new HashMap<>();

    FusedLocationProviderClient(Context context) {
        mLocationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    private List<String> providers() {
        List<String> wanted = new ArrayList<>();
        wanted.add(LocationManager.GPS_PROVIDER);
        wanted.add(LocationManager.NETWORK_PROVIDER);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            wanted.add(LocationManager.FUSED_PROVIDER);
        }
        wanted.retainAll(mLocationManager.getAllProviders());
        return wanted;
    }

    public Task<Location> getLastLocation() {
        Location newest = null;
        for (String provider : providers()) {
            Location location = mLocationManager.getLastKnownLocation(provider);
            if (location != null && (newest == null || location.getTime() > newest.getTime())) {
                newest = location;
            }
        }
        return Tasks.forResult(newest);
    }

    /**
     * Callbacks run on looper, or on the calling thread's looper when it is null (which, as in Play
     * services, must then exist). Fixes come no faster than the request's fastest interval.
     */
    public synchronized Task<Void> requestLocationUpdates(LocationRequest request, final LocationCallback callback,
            Looper looper) {
        if (looper == null) {
            looper = Looper.myLooper();
            if (looper == null) {
                throw new IllegalStateException("Looper is null and the calling thread has not called Looper.prepare()");
            }
        }
        removeLocationUpdates(callback);
        LocationListener listener = new LocationListener() {
            @Override
            public void onLocationChanged(Location location) {
                callback.onLocationResult(LocationResult.create(Collections.singletonList(location)));
            }
        };
        for (String provider : providers()) {
            // Only the fastest interval is passed on as the minimum time; the request's interval
            // and priority are ignored, unlike Play services.
            mLocationManager.requestLocationUpdates(provider, request.getFastestInterval(), 0f, listener, looper);
        }
        mListeners.put(callback, listener);
        return Tasks.forResult(null);
    }

    public synchronized Task<Void> removeLocationUpdates(LocationCallback callback) {
        LocationListener listener = mListeners.remove(callback);
        if (listener != null) {
            mLocationManager.removeUpdates(listener);
        }
        return Tasks.forResult(null);
    }
}
