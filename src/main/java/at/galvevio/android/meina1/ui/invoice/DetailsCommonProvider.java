package at.galvevio.android.meina1.ui.invoice;

import app.tariff.AppUtils;

import at.galvevio.android.meina1.providers.common.MyInvoicesProvider;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

/**
 * Same MyInvoicesProvider lookup as the other common providers, but taken from
 * MyInvoicesDetailsFragment's scope.
 */
public final class DetailsCommonProvider implements Function0 {

    public DetailsCommonProvider(final MyInvoicesDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        return AppUtils.getKoinScope(this.fragment).get(Reflection.getOrCreateKotlinClass(MyInvoicesProvider.class), null, null);
    }

    public final MyInvoicesDetailsFragment fragment;
}
