package at.galvevio.android.meina1.ui.invoice;

import app.tariff.AppUtils;

import at.galvevio.android.meina1.providers.common.SubscriptionViewMapper;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

/**
 * Returns SubscriptionViewMapper from the details fragment's Koin scope. It is the same lookup as
 * OverviewPaymentProvider, in a different scope.
 */
public final class DetailsPaymentProvider implements Function0 {

    public final MyInvoicesDetailsFragment fragment;


    public DetailsPaymentProvider(final MyInvoicesDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        return AppUtils.getKoinScope(this.fragment).get(Reflection.getOrCreateKotlinClass(SubscriptionViewMapper.class), null, null);
    }
}
