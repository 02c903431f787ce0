/*
 * Relays each onSubscriptionsChanged call to every registered ChangeListener as onChange while
 * holding this object's monitor; the first-listener and last-listener hooks do nothing.
 */
package com.tm.telephony.listener;

import java.util.ArrayList;

public class SubscriptionListenerSet extends ListenerRegistryBase implements SubscriptionChangeListener {

    @Override
    public final synchronized void onSubscriptionsChanged() {
        for (final ChangeListener item : (ArrayList<ChangeListener>) (java.util.List<?>) getListeners()) {
            item.onChange();
        }
    }

    @Override
    public final void onFirstListenerAdded() {
    }

    @Override
    public final void onLastListenerRemoved() {
    }
}
