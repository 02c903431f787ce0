/*
 * Receives an integer Wi-Fi state value from its caller.
 */
package com.tm.telephony.listener;

public interface WifiStateListener {
    void onWifiStateChanged(int wifiState);
}
