package com.tm.telephony.listener;

import android.os.Build;

import com.tm.core2.ServiceLocator;

import kotlin.jvm.functions.Function1;

public final class FeatureSelector {

    public static final FeatureSelector INSTANCE = new FeatureSelector();

    private FeatureSelector() {
    }

    public static ListenerRegistry select(TelephonyObservers subTracker, Function1 telephonyFallback) {
        // The subscription-based registry needs API 22 and a provider that has subscriptions.
        // Otherwise the fallback builds the registry from the cell provider.
        if (ServiceLocator.Accessors.isApiLevelAtLeast(Build.VERSION_CODES.LOLLIPOP_MR1) && ServiceLocator.Accessors.getInstance()
                .cellProvider.hasSubscriptions()) {
            // subscription support is available --> use the subscription based registry
            return new SubscriptionListenerRegistry(new FunctionListener(telephonyFallback), subTracker);
        }
        // The fallback must return a ListenerRegistry, or this cast throws.
        return (ListenerRegistry) telephonyFallback.invoke(ServiceLocator.Accessors.getInstance().cellProvider);
    }
}
