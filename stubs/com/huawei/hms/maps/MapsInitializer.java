// Stand-in for Huawei HMS Maps (not served here): nothing to load for the stand-in map.
package com.huawei.hms.maps;

import android.content.Context;

public final class MapsInitializer {
    private MapsInitializer() {
    }

    public static void initialize(Context context) {
    }
}
