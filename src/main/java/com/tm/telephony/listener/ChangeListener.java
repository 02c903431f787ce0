/*
 * Change callback with no arguments; SubscriptionListenerSet calls onChange on each subscription
 * change.
 */
package com.tm.telephony.listener;

public interface ChangeListener {

    void onChange();
}
