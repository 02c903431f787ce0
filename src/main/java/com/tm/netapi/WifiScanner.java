/*
 * Declares a connection check by SSID and access to raw scan results.
 */
package com.tm.netapi;

import java.util.List;

/**
 * Wifi scanner interface.
 */
public interface WifiScanner {

    boolean isConnectedTo(String ssid);

    List getScanResults();
}
