package com.tm.cell;

import android.telephony.NetworkRegistrationInfo;

import java.util.function.Function;

/**
 * Converts the given {@link NetworkRegistrationInfo} into the access technology
 * (which is just an int).
 */
public final class AccessTechnologyMapper implements Function<NetworkRegistrationInfo, Integer> {
    @Override
    public Integer apply(NetworkRegistrationInfo regInfo) {
        // The int technology code is boxed to Integer to satisfy Function.
        return regInfo.getAccessNetworkTechnology();
    }
}
