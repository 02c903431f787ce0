package at.galvevio.android.meina1.ui.invoice;

import app.tariff.AppUtils;
import org.koin.android.ext.android.ComponentCallbackExtKt;

import at.galvevio.android.meina1.providers.common.SubscriptionViewMapper;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

/**
 * Returns SubscriptionViewMapper from the details fragment's Koin scope. It is the same lookup as
 * OverviewSubscriptionViewMapperProvider, in a different scope.
 */
public final class DetailsSubscriptionViewMapperProvider implements Function0<SubscriptionViewMapper> {

    public final MyInvoicesDetailsFragment fragment;


    public DetailsSubscriptionViewMapperProvider(final MyInvoicesDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final SubscriptionViewMapper invoke() {
        return ComponentCallbackExtKt.getKoin(this.fragment).get(Reflection.getOrCreateKotlinClass(SubscriptionViewMapper.class), null, null);
    }
}
