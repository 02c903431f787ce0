/*
 * Turns four Wi-Fi broadcasts into calls on NetworkStateListener instances. Scan results become a
 * list fetched from the TrafficProvider, network-state changes pass the NetworkInfo extra, and
 * enable-state changes pass the integer wifi_state extra. The filter is registered on the first
 * listener and removed by ReceiverBase after the last one. Scan handling needs a non-null
 * wifiManager and the other actions need a non-null extras bundle; without them the event is
 * dropped silently.
 */
package com.tm.telephony.listener;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.NetworkInfo;
import android.os.BaseBundle;
import android.text.TextUtils;

import com.tm.log.SdkCore;
import com.tm.netapi.TrafficProvider;

import java.util.ArrayList;
import java.util.List;

public class WifiStateReceiver extends ReceiverBase {
    public TrafficProvider wifiManager;

    public WifiStateReceiver(Context context) {
        super(context);
    }


    @Override
    public final void onFirstListenerAdded() {
        IntentFilter iFilter = new IntentFilter();
        iFilter.addAction("android.net.wifi.SCAN_RESULTS");
        iFilter.addAction("android.net.wifi.STATE_CHANGE");
        iFilter.addAction("android.net.wifi.RSSI_CHANGED");
        iFilter.addAction("android.net.wifi.WIFI_STATE_CHANGED");
        register(iFilter);
    }


    @Override
    public final void onReceive(final Intent intent) {
        try {
            // The intent is used without a null check. A null intent throws and ends in the catch
            // below, and so does a missing or wrongly typed extra.
            BaseBundle extras = intent.getExtras();
            String action = intent.getAction();

            // TextUtils.isEmpty covers both null and empty actions, so the switch never receives a
            // null string.
            if (!TextUtils.isEmpty(action)) {
                switch (action) {
                    case "android.net.wifi.SCAN_RESULTS": {
                        if (wifiManager != null) {
                            // The list is fetched once per broadcast, and the same instance goes
                            // to every listener.
                            List wifis = wifiManager.getTrafficRecords();
                            for (NetworkStateListener listener : (ArrayList<NetworkStateListener>) getListeners()) {
                                listener.onListChanged(wifis);
                            }
                        }
                        break;
                    }
                    case "android.net.wifi.STATE_CHANGE": {
                        if (extras != null) {
                            // If the extra is absent, the cast of null succeeds and listeners
                            // receive a null NetworkInfo.
                            NetworkInfo networkInfo = (NetworkInfo) extras.get("networkInfo");
                            for (NetworkStateListener listener : (ArrayList<NetworkStateListener>) getListeners()) {
                                listener.onNetworkChanged(networkInfo);
                            }
                        }
                        break;
                    }
                    case "android.net.wifi.RSSI_CHANGED": {
                        if (extras != null) {
                            // the new RSSI is read but not passed on to listeners
                            ((Integer) extras.get("newRssi")).intValue();
                        }
                        break;
                    }
                    case "android.net.wifi.WIFI_STATE_CHANGED": {
                        if (extras != null) {
                            // Unboxing throws when wifi_state is missing, and then no listener
                            // gets this broadcast. The values are the platform WifiManager state
                            // constants.
                            int level = (Integer) extras.get("wifi_state");
                            for (NetworkStateListener listener : (ArrayList<NetworkStateListener>) getListeners()) {
                                listener.onLevelChanged(level);
                            }
                        }
                        break;
                    }
                }
            }
        } catch (Exception e) {
            SdkCore.logException(e);
        }
    }

}
