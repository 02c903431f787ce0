/*
 * Tracks Android's Data Saver state. The constructor registers the tracker with the module
 * registry's data observer, then calls onChanged once so status holds a value before any change
 * notification arrives; later notifications refresh it. isDataSaverEnabled is a separate static
 * query that does not read or update status.
 */
package com.tm.power;

import android.os.Build;

import com.tm.core2.ConnectivityProvider;
import com.tm.core2.ServiceLocator;
import com.tm.log.SdkCore;
import com.tm.netapi.NetworkInfoProvider;
import com.tm.telephony.listener.BackgroundRestrictionListener;

public class NetworkStatusTracker implements BackgroundRestrictionListener {

    /**
     * Stays UNKNOWN below API 24 (N) or when no connectivity provider is available, because
     * onChanged only assigns it in those cases.
     */
    public ConnectivityProvider.DataSaverState status = ConnectivityProvider.DataSaverState.UNKNOWN;

    public NetworkStatusTracker() {
        SdkCore.getInstance().getModuleRegistry().getDataObserver().add(this);
        onChanged();
    }

    public static boolean isDataSaverEnabled() {
        try {
            // Returns false below N; on N and later it returns the provider's isMetered result. A
            // null provider or any exception, such as a failed cast to ConnectivityProvider, also
            // gives false.
            if (ServiceLocator.getSdkVersion() >= Build.VERSION_CODES.N) {
                NetworkInfoProvider connectivityManager = ServiceLocator.getConnectivityProvider();
                if (connectivityManager != null) {
                    return ((ConnectivityProvider) connectivityManager).isMetered();
                } else {
                    return false;
                }

            } else {
                // no DataSaver available below android 7.0
                return false;
            }
        } catch (Exception e) {
            SdkCore.logException(e);
        }
        return false;
    }

    @Override
    public final void onChanged() {
        try {
            if (ServiceLocator.getSdkVersion() >= Build.VERSION_CODES.N) {
                NetworkInfoProvider connectivityManager = ServiceLocator.getConnectivityProvider();
                if (connectivityManager != null) {
                    // If this read throws, status keeps its previous value and the exception is
                    // only logged.
                    status = ((ConnectivityProvider) connectivityManager).getDataSaverState();
                }
            }
        } catch (Exception e) {
            SdkCore.logException(e);
        }

    }
}
