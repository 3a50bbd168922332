/*
 * Reads a one-time position snapshot when constructed. It asks the network provider and then the
 * GPS provider for their last cached fix, and when both have one the GPS coordinates win. The flag
 * and coordinates never change after the constructor, so a caller checks canGetLocation, reads the
 * coordinates, and calls showSettingsAlert when the flag is false.
 */
package com.ralbezo.digidocpatient.helperclass;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.provider.Settings;

/**
 * The device's last known position from the network or GPS provider.
 */
public class GPSTracker {
    private final Context context;
    /**
     * Becomes true as soon as any provider is enabled, even if neither has a cached fix, in which
     * case both coordinates stay 0.0.
     */
    private boolean canGetLocation = false;
    private double latitude, longitude;

    public GPSTracker(Context context) {
        this.context = context;
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        try {
            for (String provider : new String[]{LocationManager.NETWORK_PROVIDER, LocationManager.GPS_PROVIDER}) {
                if (locationManager != null && locationManager.isProviderEnabled(provider)) {
                    canGetLocation = true;
                    Location location = locationManager.getLastKnownLocation(provider);
                    if (location != null) {
                        latitude = location.getLatitude();
                        longitude = location.getLongitude();
                    }
                }
            }
        } catch (SecurityException | IllegalArgumentException e) {
            // A missing location permission or an unknown provider clears the flag, but
            // coordinates already read from the network provider are kept.
            canGetLocation = false;
        }
    }

    public boolean canGetLocation() {
        return canGetLocation;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    /** Offers to open the location settings. */
    public void showSettingsAlert() {
        // Showing a dialog needs a window, so the context passed to the constructor should be an
        // Activity for this to work.
        new AlertDialog.Builder(context)
                .setTitle("GPS settings")
                .setMessage("Location is not enabled. Do you want to go to the settings?")
                .setPositiveButton("Settings", (dialog, which) -> context.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)))
                .setNegativeButton("Cancel", (dialog, which) -> dialog.cancel())
                .show();
    }
}
