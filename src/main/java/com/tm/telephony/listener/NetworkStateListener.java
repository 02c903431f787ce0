package com.tm.telephony.listener;

import android.net.NetworkInfo;

import java.util.List;

/**
 * Declares three separate callbacks: signal bars, the current network type, and the list of
 * available networks.
 */
public interface NetworkStateListener {

    /**
     * Called once the network device signal strength changes
     *
     * @param bars number of bars
     */
    void onLevelChanged(final int bars);

    /**
     * Called once the network type of the device changes
     *
     * @param networkInfo current network information
     */
    void onNetworkChanged(final NetworkInfo networkInfo);

    /**
     * Called once the list of available network changes
     *
     * @param networkInfo list of network information
     */
    void onListChanged(final List<NetworkInfo> networkInfo);

}
