// Stands in for play-services-location's LocationRequest (see LocationServices).
package com.google.android.gms.location;

/**
 * Keeps only the priority, interval and minimum update distance that FusedLocationProviderClient
 * reads, unlike the real class, which also carries settings such as a maximum update count.
 */
public final class LocationRequest {
    private final int priority;
    private final long intervalMillis;
    private final float minUpdateDistanceMeters;

    LocationRequest(int priority, long intervalMillis, float minUpdateDistanceMeters) {
        this.priority = priority;
        this.intervalMillis = intervalMillis;
        this.minUpdateDistanceMeters = minUpdateDistanceMeters;
    }

    public int getPriority() {
        return priority;
    }

    public long getIntervalMillis() {
        return intervalMillis;
    }

    public float getMinUpdateDistanceMeters() {
        return minUpdateDistanceMeters;
    }

    public static final class Builder {
        private final int priority;
        private final long intervalMillis;
        private float minUpdateDistanceMeters;

        public Builder(int priority, long intervalMillis) {
            this.priority = priority;
            this.intervalMillis = intervalMillis;
        }

        public Builder setMinUpdateDistanceMeters(float meters) {
            this.minUpdateDistanceMeters = meters;
            return this;
        }

        public LocationRequest build() {
            return new LocationRequest(priority, intervalMillis, minUpdateDistanceMeters);
        }
    }
}
