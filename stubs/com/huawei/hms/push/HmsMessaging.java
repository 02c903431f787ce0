// Stand-in for Huawei HMS Push (not served here): keeps the on/off switch, no push service behind it.
package com.huawei.hms.push;

import android.content.Context;

import com.huawei.hmf.tasks.Task;
import com.huawei.hmf.tasks.Tasks;

public class HmsMessaging {
    private static HmsMessaging instance;

    private volatile boolean pushOn = true;

    public static synchronized HmsMessaging getInstance(Context context) {
        if (instance == null) {
            instance = new HmsMessaging();
        }
        return instance;
    }

    public Task<Void> turnOnPush() {
        pushOn = true;
        return Tasks.fromResult(null);
    }

    public Task<Void> turnOffPush() {
        pushOn = false;
        return Tasks.fromResult(null);
    }
}
