/*
 * Supplies a SubscriptionViewMapper on demand as a Kotlin Function0, resolving it through the Koin
 * instance reached from the overview fragment it was built with.
 */
package at.galvevio.android.meina1.ui.invoice;

import app.tariff.AppUtils;
import org.koin.android.ext.android.ComponentCallbackExtKt;

import at.galvevio.android.meina1.providers.common.SubscriptionViewMapper;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

/**
 * Returns SubscriptionViewMapper from the overview fragment's Koin scope, with no qualifier or
 * parameters.
 */
public final class OverviewSubscriptionViewMapperProvider implements Function0<SubscriptionViewMapper> {

    public final MyInvoicesOverviewFragment fragment;

    public OverviewSubscriptionViewMapperProvider(final MyInvoicesOverviewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final SubscriptionViewMapper invoke() {
        // Every call asks Koin again instead of caching, so whether the same instance returns
        // depends on how it is registered; Koin throws if no definition exists.
        return ComponentCallbackExtKt.getKoin(this.fragment).get(Reflection.getOrCreateKotlinClass(SubscriptionViewMapper.class), null, null);
    }
}
