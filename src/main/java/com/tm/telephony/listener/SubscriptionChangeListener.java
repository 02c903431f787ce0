package com.tm.telephony.listener;

/**
 * SubscriptionListenerSet implements this and relays each change to its ChangeListeners.
 */
public interface SubscriptionChangeListener {

    /**
     * Called once the subscriptions changed
     */
    void onSubscriptionsChanged();
}
