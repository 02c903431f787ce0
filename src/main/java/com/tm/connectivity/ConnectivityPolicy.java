/*
 * Defines the three ConnectionMode choices; the class itself has only a private constructor and
 * cannot be created from outside.
 */
package com.tm.connectivity;

import com.tm.history.NetworkStatsReader;

public class ConnectivityPolicy {

    public enum ConnectionMode {
        MOBILE_ONLY,
        MOBILE_AND_WIFI,
        WIFI_ONLY
    }

    private ConnectivityPolicy() {
        NetworkStatsReader reader = NetworkStatsReader.INSTANCE;
    }
}
