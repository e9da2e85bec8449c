// Stand-in for the Tencent location SDK's TencentLocationManager (no Tencent service): reports to each listener, on the
// main thread after the next frame and then at its request's interval, the newest fix Android's LocationManager holds
// (the last known one of the GPS, network and passive providers) with ERROR_OK, or an error when it holds none or the location
// permission is missing. While anyone listens it asks Android for GPS and network updates so that the fix it holds
// stays fresh. The coordinates are Android's as they are (no GCJ-02 shift, whatever the coordinate type says), and
// there is no address.
package com.tencent.map.geolocation;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Choreographer;

import java.util.HashMap;
import java.util.Map;

public class TencentLocationManager {
    public static final int COORDINATE_TYPE_WGS84 = 0;
    public static final int COORDINATE_TYPE_GCJ02 = 1;
    private static final int ERROR_NO_FIX = 1;
    private static TencentLocationManager instance;
    private final Context context;
    private final LocationManager locationManager;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Map<TencentLocationListener, Runnable> reports = new HashMap<>();
    private int coordinateType = COORDINATE_TYPE_GCJ02;

    // Takes nothing itself: Android keeps the last fix it delivers as the provider's last known one.
    private final LocationListener keepFresh = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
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

    private TencentLocationManager(Context context) {
        this.context = context;
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    /** One manager per application. */
    public static synchronized TencentLocationManager getInstance(Context context) {
        if (instance == null || instance.context != context.getApplicationContext()) {
            instance = new TencentLocationManager(context.getApplicationContext());
        }
        return instance;
    }

    public void setCoordinateType(int coordinateType) {
        this.coordinateType = coordinateType;
    }

    public int getCoordinateType() {
        return coordinateType;
    }

    /** Replaces the listener's earlier request, if any; returns 0 (registered). */
    public int requestLocationUpdates(TencentLocationRequest request, final TencentLocationListener listener) {
        removeUpdates(listener);
        final long interval = request.getInterval();
        Runnable report = new Runnable() {
            @Override
            public void run() {
                report(listener);
                if (reports.get(listener) == this) {
                    handler.postDelayed(this, interval);
                }
            }
        };
        if (reports.isEmpty()) {
            for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
                try {
                    if (locationManager.getAllProviders().contains(provider)) {
                        locationManager.requestLocationUpdates(provider, interval, 0, keepFresh, Looper.getMainLooper());
                    }
                } catch (SecurityException e) {
                    // no location permission: only what Android already holds can be reported
                }
            }
        }
        reports.put(listener, report);
        // The first report waits for the next frame and the messages that frame posts (an activity's first frame
        // posts the creation of its menu): a real first fix never comes sooner than the screen that asked is drawn.
        Choreographer.getInstance().postFrameCallback(new Choreographer.FrameCallback() {
            @Override
            public void doFrame(long frameTimeNanos) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (reports.get(listener) == report) {
                            handler.post(report);
                        }
                    }
                });
            }
        });
        return 0;
    }

    public void removeUpdates(TencentLocationListener listener) {
        Runnable report = reports.remove(listener);
        if (report != null) {
            handler.removeCallbacks(report);
        }
        if (reports.isEmpty()) {
            locationManager.removeUpdates(keepFresh);
        }
    }

    private void report(TencentLocationListener listener) {
        Location newest = null;
        for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER, LocationManager.PASSIVE_PROVIDER}) {
            try {
                Location location = locationManager.getLastKnownLocation(provider);
                if (location != null && (newest == null || location.getTime() > newest.getTime())) {
                    newest = location;
                }
            } catch (SecurityException | IllegalArgumentException e) {
                // no permission, or no such provider on this device
            }
        }
        if (newest == null) {
            listener.onLocationChanged(null, ERROR_NO_FIX, "no position held by the phone");
        } else {
            listener.onLocationChanged(new Fix(newest), TencentLocation.ERROR_OK, "OK");
        }
    }

    private static class Fix implements TencentLocation {
        private final Location location;

        Fix(Location location) {
            this.location = location;
        }

        @Override
        public double getLatitude() {
            return location.getLatitude();
        }

        @Override
        public double getLongitude() {
            return location.getLongitude();
        }

        @Override
        public float getAccuracy() {
            return location.getAccuracy();
        }

        @Override
        public String getAddress() {
            return "";
        }
    }
}
