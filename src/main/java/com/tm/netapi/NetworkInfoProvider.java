/*
 * Declares a single query returning Android's NetworkInfo for a connection.
 */
package com.tm.netapi;

import android.net.NetworkInfo;

public interface NetworkInfoProvider {
    NetworkInfo getNetworkInfo();
}
