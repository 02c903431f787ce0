/*
 * Resolves the ServiceCache for a MyInvoicesDetailsFragment through that fragment's Koin access
 * whenever it is invoked.
 */
package at.galvevio.android.meina1.ui.invoice;

import app.cache.ServiceCache;
import app.tariff.AppUtils;

import org.koin.android.ext.android.ComponentCallbackExtKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

public final class DetailsServiceProvider implements Function0<ServiceCache> {

    public DetailsServiceProvider(MyInvoicesDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final ServiceCache invoke() {
        // No qualifier or parameters are given, so Koin must hold an unqualified ServiceCache
        // definition.
        return ComponentCallbackExtKt.getKoin(this.fragment).get(Reflection.getOrCreateKotlinClass(ServiceCache.class), null, null);
    }

    public final MyInvoicesDetailsFragment fragment;
}
