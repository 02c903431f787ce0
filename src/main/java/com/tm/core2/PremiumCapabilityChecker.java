/*
 * Returns the given TelephonyManager's answer to isPremiumCapabilityAvailableForPurchase for the
 * fixed capability value 34, unchanged. A null manager throws NullPointerException.
 */
package com.tm.core2;

import android.telephony.TelephonyManager;

public abstract class PremiumCapabilityChecker {

    public static boolean isPremiumPurchaseAvailable(TelephonyManager telephonyManager) {
        boolean isPremiumCapabilityAvailableForPurchase = telephonyManager.isPremiumCapabilityAvailableForPurchase(34);
        return isPremiumCapabilityAvailableForPurchase;
    }
}
