// Stands in for play-services-location's LocationServices: the fused provider needs Google Play
// services on the device, which isn't here, so the client hands on to android's LocationManager.
package com.google.android.gms.location;

import android.content.Context;

public class LocationServices {
    public static FusedLocationProviderClient getFusedLocationProviderClient(Context context) {
        return new FusedLocationProviderClient(context);
    }
}
