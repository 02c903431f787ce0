/*
 * Kotlin zero-argument function that, on each invoke, gets the Koin scope for the stored fragment
 * through AppUtils.getKoinScope and passes it the SubscriberContext Kotlin class with two null
 * arguments, returning the result.
 */
package at.galvevio.android.meina1.ui.core;

import app.tariff.AppUtils;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

import app.subscription.SubscriberContext;

/**
 * Koin delegate resolving the {@link SubscriberContext}
 */
public final class TrackingServiceProvider implements Function0 {
    public final BaseFragment owner;

    public TrackingServiceProvider(BaseFragment baseFragment) {
        this.owner = baseFragment;
    }

    @Override
    public final Object invoke() {
        return AppUtils.getKoinScope(this.owner).a(Reflection.getOrCreateKotlinClass(SubscriberContext.class), null, null);
    }
}
