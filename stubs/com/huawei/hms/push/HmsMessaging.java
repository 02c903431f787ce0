// Stand-in for Huawei HMS Push (not served here): turning push on or off completes at once; no push service
// behind it delivers anything.
package com.huawei.hms.push;

import android.content.Context;

import com.huawei.hmf.tasks.Task;
import com.huawei.hmf.tasks.Tasks;

public class HmsMessaging {
    private static HmsMessaging instance;

    public static synchronized HmsMessaging getInstance(Context context) {
        if (instance == null) {
            instance = new HmsMessaging();
        }
        return instance;
    }

    public Task<Void> turnOnPush() {
        return Tasks.fromResult(null);
    }

    public Task<Void> turnOffPush() {
        return Tasks.fromResult(null);
    }
}
