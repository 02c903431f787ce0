/*
 * Resolves the UniversalInvoiceService for a MyInvoicesDetailsFragment from the Koin container
 * reached through that fragment, once per invoke.
 */
package at.galvevio.android.meina1.ui.invoice;

import app.tariff.AppUtils;
import org.koin.android.ext.android.ComponentCallbackExtKt;

import at.galvevio.android.meina1.mwc.service.UniversalInvoiceService;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

public final class UniversalInvoiceServiceProvider implements Function0<UniversalInvoiceService> {
    public final MyInvoicesDetailsFragment fragment;

    public UniversalInvoiceServiceProvider(final MyInvoicesDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final UniversalInvoiceService invoke() {
        // With no qualifier or parameters, an unqualified UniversalInvoiceService definition must
        // exist in Koin or the lookup throws.
        return ComponentCallbackExtKt.getKoin(this.fragment).get(Reflection.getOrCreateKotlinClass(UniversalInvoiceService.class), null, null);
    }
}
