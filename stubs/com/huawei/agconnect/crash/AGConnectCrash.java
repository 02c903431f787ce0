// Stand-in for Huawei AppGallery Connect Crash (not served here): keeps its settings in memory, reports nothing.
package com.huawei.agconnect.crash;

public class AGConnectCrash {
    private static final AGConnectCrash INSTANCE = new AGConnectCrash();

    private volatile boolean collectionEnabled = true;
    private volatile String userId;

    public static AGConnectCrash getInstance() {
        return INSTANCE;
    }

    public void enableCrashCollection(boolean enable) {
        collectionEnabled = enable;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
