/*
 * Stand-in for the AMap location service (a device and map service): fixes come from the
 * framework's LocationManager (the freshest last known fix at once, then updates from every enabled
 * provider) and their address from the framework's Geocoder, or the coordinates when it has none.
 */
package com.amap.api.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

public class AMapLocationClient {
    private final Context context;
    private final LocationManager manager;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AMapLocationListener listener;
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private boolean started;

    private final LocationListener updates = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            report(location);
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    };

    public AMapLocationClient(Context context) {
        this.context = context.getApplicationContext();
        manager = (LocationManager) this.context.getSystemService(Context.LOCATION_SERVICE);
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    /** Needs the location permission (a SecurityException otherwise). */
    public void startLocation() {
        stopLocation();
        started = true;
        Location last = null;
        for (String provider : manager.getProviders(true)) {
            Location known = manager.getLastKnownLocation(provider);
            if (known != null && (last == null || known.getTime() > last.getTime())) {
                last = known;
            }
            manager.requestLocationUpdates(provider, option.getInterval(), 0, updates, Looper.getMainLooper());
        }
        if (last != null) {
            Location fix = last;
            handler.post(() -> report(fix));
        }
    }

    public void stopLocation() {
        started = false;
        handler.removeCallbacksAndMessages(null);
        manager.removeUpdates(updates);
    }

    private void report(Location location) {
        if (!started || listener == null) {
            return;
        }
        // Every location is passed on with error code 0 and no failure is ever reported, unlike
        // the AMap client, which also calls the listener with a nonzero error code when locating
        // fails.
        AMapLocation fix = new AMapLocation(location);
        fix.setAddress(addressOf(location));
        listener.onLocationChanged(fix);
    }

    private String addressOf(Location location) {
        try {
            List<Address> found = Geocoder.isPresent()
                    ? new Geocoder(context).getFromLocation(location.getLatitude(), location.getLongitude(), 1) : null;
            if (found != null && !found.isEmpty()) {
                StringBuilder text = new StringBuilder();
                for (int i = 0; i <= found.get(0).getMaxAddressLineIndex(); i++) {
                    text.append(found.get(0).getAddressLine(i));
                }
                return text.toString();
            }
        } catch (IOException e) {
            // no address service: the coordinates stand in
        }
        return String.format(Locale.US, "%.6f,%.6f", location.getLatitude(), location.getLongitude());
    }
}
