/*
 * Resolves MyInvoicesProvider for a ChangeInvoiceTypeFragment from the Koin container reached
 * through that fragment, once per invoke.
 */
package at.galvevio.android.meina1.ui.invoice;

import app.tariff.AppUtils;
import org.koin.android.ext.android.ComponentCallbackExtKt;

import at.galvevio.android.meina1.providers.common.MyInvoicesProvider;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

public final class InvoiceFragmentCommonProvider implements Function0<MyInvoicesProvider> {
    public final ChangeInvoiceTypeFragment fragment;


    public InvoiceFragmentCommonProvider(final ChangeInvoiceTypeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final MyInvoicesProvider invoke() {
        // With no qualifier or parameters, an unqualified MyInvoicesProvider definition must exist
        // in Koin or this call throws.
        return ComponentCallbackExtKt.getKoin(this.fragment).get(Reflection.getOrCreateKotlinClass(MyInvoicesProvider.class), null, null);
    }
}
