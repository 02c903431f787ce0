/*
 * Carries a Kotlin Function1 as a SubscriptionListenerRegistry.Callback, storing it as given.
 */
package com.tm.telephony.listener;

import kotlin.jvm.functions.Function1;

public final class FunctionListener implements SubscriptionListenerRegistry.Callback {
    public final Function1 callback;

    public FunctionListener(Function1 callback) {
        this.callback = callback;
    }
}
