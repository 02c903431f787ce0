/*
 * Relays the platform's subscription change callback to registered SubscriptionChangeListeners.
 * The constructor creates the platform listener on API 22 and up. It is added to the
 * SubscriptionManager when the first listener registers and removed when the last one leaves. Each
 * step runs only if phone state permission is held or the cell provider can read subscriptions.
 */
package com.tm.telephony.listener;

import android.os.Build;
import android.telephony.SubscriptionManager;

import com.tm.core2.ServiceLocator;
import com.tm.core2.SubscriptionProvider;
import com.tm.log.SdkCore;

import java.util.ArrayList;

/**
 * Tracker for changes to Active Subscription Info changes. These changes include: </br>
 * The contents related to active subscription changes, such as the list returned by {@link
 * SubscriptionManager#getActiveSubscriptionInfoList()} </br> Note: Requires API22+ (5.1
 * Lollipop)
 */
public class SubscriptionTracker extends ListenerRegistryBase {

    /**
     * Stays null below LOLLIPOP_MR1, where the SDK checks in the hooks also skip registration.
     */
    public SubscriptionManager.OnSubscriptionsChangedListener listener;

    public SubscriptionTracker() {
        // LOLLIPOP_MR1 is 22 and the hooks test for greater than LOLLIPOP (21), so both checks cut
        // off at the same level.
        if (ServiceLocator.Accessors.getSdkVersion() >= Build.VERSION_CODES.LOLLIPOP_MR1) {
            listener = new AppOnSubscriptionsChangedListener();
        }
    }

    @Override
    public final void onFirstListenerAdded() {
        //lazy context
        if (ServiceLocator.Accessors.getSdkVersion() > Build.VERSION_CODES.LOLLIPOP) {
            final SubscriptionProvider subs = ServiceLocator.Accessors.getInstance().serviceStateProvider;
            if (subs != null) {
                final SubscriptionManager.OnSubscriptionsChangedListener providerListener = listener;
                try {
                    // Without either right, the listener is not added in this call and changes do
                    // not reach subscribers.
                    if (SdkCore.getConnectionState().hasPhoneStatePermission()
                            || (ServiceLocator.Accessors.getInstance().cellProvider.canReadSubscriptions())) {
                        final SubscriptionManager manager = subs.getSubscriptionManager();
                        if (manager != null) {
                            manager.addOnSubscriptionsChangedListener(providerListener);
                        }
                    }
                } catch (Exception ignore) {
                    // Any failure in the checks or the registration is only logged, and no retry
                    // follows.
                    SdkCore.logException(ignore);
                }
            }
        }
    }

    @Override
    public final void onLastListenerRemoved() {
        //lazy context
        if (ServiceLocator.Accessors.getSdkVersion() > Build.VERSION_CODES.LOLLIPOP) {
            final SubscriptionProvider subs = ServiceLocator.Accessors.getInstance().serviceStateProvider;
            if (subs != null) {
                final SubscriptionManager.OnSubscriptionsChangedListener providerListener = listener;
                try {
                    // The same checks that guard adding also guard removal.
                    if (SdkCore.getConnectionState().hasPhoneStatePermission()
                            || ServiceLocator.Accessors.getInstance().cellProvider.canReadSubscriptions()) {
                        final SubscriptionManager manager = subs.getSubscriptionManager();
                        if (manager != null) {
                            manager.removeOnSubscriptionsChangedListener(providerListener);
                        }
                    }
                } catch (Exception ignore) {
                    SdkCore.logException(ignore);
                }
            }
        }
    }

    /**
     * This is an inner class rather than a static one, so it reads the enclosing tracker's
     * listener list.
     */
    private class AppOnSubscriptionsChangedListener extends SubscriptionManager.OnSubscriptionsChangedListener {

        @Override
        public final void onSubscriptionsChanged() {
            // Each item must be a SubscriptionChangeListener, or the loop throws
            // ClassCastException.
            for (final SubscriptionChangeListener item : (ArrayList<SubscriptionChangeListener>) getListeners()) {
                item.onSubscriptionsChanged();
            }
        }
    }
}
