package at.galvevio.android.meina1.ui.invoice;

import app.tariff.AppUtils;
import org.koin.android.ext.android.ComponentCallbackExtKt;

import at.galvevio.android.meina1.providers.common.SubscriptionViewMapper;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

/**
 * Returns SubscriptionViewMapper from the details fragment's Koin scope. It is the same lookup as
 * OverviewPaymentProvider, in a different scope.
 */
public final class DetailsPaymentProvider implements Function0<SubscriptionViewMapper> {

    public final MyInvoicesDetailsFragment fragment;


    public DetailsPaymentProvider(final MyInvoicesDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final SubscriptionViewMapper invoke() {
        return ComponentCallbackExtKt.getKoin(this.fragment).get(Reflection.getOrCreateKotlinClass(SubscriptionViewMapper.class), null, null);
    }
}
