// Stand-in for Huawei HMS Location (not served here): receives location updates.
package com.huawei.hms.location;

public class LocationCallback {
    public void onLocationResult(LocationResult locationResult) {
    }
}
