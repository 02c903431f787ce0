/*
 * Resolves the ServiceCache for a ChangeInvoiceTypeFragment through that fragment's Koin access
 * each time it is invoked.
 */
package at.galvevio.android.meina1.ui.invoice;

import app.cache.ServiceCache;
import app.tariff.AppUtils;

import org.koin.android.ext.android.ComponentCallbackExtKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

public final class InvoiceFragmentServiceProvider implements Function0<ServiceCache> {
    public final ChangeInvoiceTypeFragment fragment;


    public InvoiceFragmentServiceProvider(final ChangeInvoiceTypeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final ServiceCache invoke() {
        // The null qualifier and parameters select the plain ServiceCache definition, which
        // decides whether instances are shared.
        return ComponentCallbackExtKt.getKoin(this.fragment).get(Reflection.getOrCreateKotlinClass(ServiceCache.class), null, null);
    }
}
