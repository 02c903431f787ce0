// Stand-in for Huawei HMS Location (not served here): no location service here, so there is no last fix and no update ever arrives.
package com.huawei.hms.location;

import android.location.Location;
import android.os.Looper;

import com.huawei.hmf.tasks.Task;
import com.huawei.hmf.tasks.Tasks;

import java.util.HashSet;
import java.util.Set;

public class FusedLocationProviderClient {
    private final Set<LocationCallback> callbacks = new HashSet<>();

    FusedLocationProviderClient() {
    }

    /** Succeeds with null: no fix is known. */
    public Task<Location> getLastLocation() {
        return Tasks.fromResult(null);
    }

    public synchronized Task<Void> requestLocationUpdates(LocationRequest request, LocationCallback callback, Looper looper) {
        callbacks.add(callback);
        return Tasks.fromResult(null);
    }

    public synchronized Task<Void> removeLocationUpdates(LocationCallback callback) {
        callbacks.remove(callback);
        return Tasks.fromResult(null);
    }
}
