// Stand-in for Huawei HMS Location activity recognition (not served here): one detected activity.
package com.huawei.hms.location.entity.activity;

public class DetectedActivity {
    private final int type;

    public DetectedActivity(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
