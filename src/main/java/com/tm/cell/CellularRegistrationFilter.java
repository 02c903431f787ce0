package com.tm.cell;

import android.telephony.AccessNetworkConstants;
import android.telephony.NetworkRegistrationInfo;

import java.util.function.Predicate;

/**
 * Filter for {@link NetworkRegistrationInfo} that only allows packet-switched
 * cellular registration data.
 */
public final class CellularRegistrationFilter implements Predicate<NetworkRegistrationInfo> {
    @Override
    public boolean test(NetworkRegistrationInfo regInfo) {
        // Keeps only packet-switched registrations on the WWAN transport. Circuit-switched and
        // WLAN entries are dropped.
        return regInfo.getDomain() == NetworkRegistrationInfo.DOMAIN_PS && regInfo.getTransportType() == AccessNetworkConstants.TRANSPORT_TYPE_WWAN;
    }
}
