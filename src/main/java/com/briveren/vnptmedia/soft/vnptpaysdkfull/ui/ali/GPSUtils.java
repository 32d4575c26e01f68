package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.ali;

import android.app.Activity;
import android.content.Context;
import android.content.IntentSender;
import android.location.LocationManager;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.google.android.gms.location.SettingsClient;

/**
 * Makes sure location (GPS) is on before the taxi page asks for the position. When it is off,
 * the system dialog that turns it on is shown; its answer comes back to the activity's
 * onActivityResult with request code GPS_REQUEST.
 */
public class GPSUtils {

    public static final int GPS_REQUEST = 1001;

    public interface onGpsListener {
        void gpsStatus(boolean isGPSEnable);
    }

    private final Context context;
    private final LocationManager locationManager;
    private final SettingsClient settingsClient;
    private final LocationSettingsRequest locationSettingsRequest;

    public GPSUtils(Context context) {
        this.context = context;
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        settingsClient = LocationServices.getSettingsClient(context);
        LocationRequest locationRequest = LocationRequest.create();
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        locationRequest.setInterval(10 * 1000);
        locationRequest.setFastestInterval(2 * 1000);
        locationSettingsRequest = new LocationSettingsRequest.Builder()
                .addLocationRequest(locationRequest)
                .setAlwaysShow(true)
                .build();
    }

    /**
     * Reports true at once when GPS is already on. Otherwise asks the system to turn it on:
     * true when the settings already allow it, false when the dialog cannot be shown; after
     * the dialog the answer arrives in onActivityResult instead of this listener.
     */
    public void turnGPSOn(final onGpsListener listener) {
        if (locationManager != null && locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            if (listener != null) {
                listener.gpsStatus(true);
            }
            return;
        }
        settingsClient.checkLocationSettings(locationSettingsRequest)
                .addOnSuccessListener(response -> {
                    if (listener != null) {
                        listener.gpsStatus(true);
                    }
                })
                .addOnFailureListener(e -> {
                    if (e instanceof ResolvableApiException
                            && ((ApiException) e).getStatusCode() == LocationSettingsStatusCodes.RESOLUTION_REQUIRED
                            && context instanceof Activity) {
                        try {
                            ((ResolvableApiException) e).startResolutionForResult((Activity) context, GPS_REQUEST);
                        } catch (IntentSender.SendIntentException sie) {
                            if (listener != null) {
                                listener.gpsStatus(false);
                            }
                        }
                    } else if (listener != null) {
                        listener.gpsStatus(false);
                    }
                });
    }
}
