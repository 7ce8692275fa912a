// Stand-in for com.google.android.gms.location.SettingsClient (play-services-location; the Google Play
// services app that checks settings is not here). checkLocationSettings answers from the framework
// LocationManager: satisfied when location is on and, for a high-accuracy request, the GPS provider is
// on; otherwise it fails with a ResolvableApiException (RESOLUTION_REQUIRED) whose resolution opens the
// system location settings.
package com.google.android.gms.location;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.provider.Settings;

import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class SettingsClient {
    private final Context mContext;

    SettingsClient(Context context) {
        mContext = context;
    }

    public Task<LocationSettingsResponse> checkLocationSettings(LocationSettingsRequest request) {
        LocationManager locationManager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
        boolean satisfied = locationManager.isLocationEnabled();
        for (LocationRequest locationRequest : request.getLocationRequests()) {
            if (locationRequest.getPriority() == Priority.PRIORITY_HIGH_ACCURACY) {
                satisfied &= locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
            }
        }
        if (satisfied) {
            return Tasks.forResult(new LocationSettingsResponse());
        }
        PendingIntent resolution = PendingIntent.getActivity(mContext, 0,
                new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), PendingIntent.FLAG_IMMUTABLE);
        return Tasks.forException(new ResolvableApiException(
                new Status(CommonStatusCodes.RESOLUTION_REQUIRED, "Location settings are not satisfied.", resolution)));
    }
}
