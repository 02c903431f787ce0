package at.galvevio.android.meina1.ui.invoice;

import app.tariff.AppUtils;

import at.galvevio.android.meina1.providers.common.MyInvoicesProvider;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

/**
 * Resolves MyInvoicesProvider from the ChangeInvoiceTypeFragment's Koin scope on every invoke,
 * using the unqualified definition.
 */
public final class InvoiceFragmentCommonProvider implements Function0 {
    public final ChangeInvoiceTypeFragment fragment;


    public InvoiceFragmentCommonProvider(final ChangeInvoiceTypeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        return AppUtils.getKoinScope(this.fragment).get(Reflection.getOrCreateKotlinClass(MyInvoicesProvider.class), null, null);
    }
}
