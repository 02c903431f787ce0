package at.galvevio.android.meina1.ui.invoice;

import app.tariff.AppUtils;

import at.galvevio.android.meina1.providers.fixed.MyInvoicesFixedProvider;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

/**
 * Resolves MyInvoicesFixedProvider from MyInvoicesFixedFragment's Koin scope each time invoke is
 * called.
 */
public final class FixedFragmentFixedProvider implements Function0 {

    public FixedFragmentFixedProvider(final MyInvoicesFixedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        return AppUtils.getKoinScope(this.fragment).get(Reflection.getOrCreateKotlinClass(MyInvoicesFixedProvider.class), null, null);
    }

    public final MyInvoicesFixedFragment fragment;
}
