/*
 * Resolves MyInvoicesFixedProvider for a MyInvoicesOverviewFragment through that fragment's Koin
 * access, running a new lookup on every invoke.
 */
package at.galvevio.android.meina1.ui.invoice;

import app.tariff.AppUtils;
import org.koin.android.ext.android.ComponentCallbackExtKt;

import at.galvevio.android.meina1.providers.fixed.MyInvoicesFixedProvider;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

public final class OverviewFixedProvider implements Function0<MyInvoicesFixedProvider> {
    public final MyInvoicesOverviewFragment fragment;

    public OverviewFixedProvider(final MyInvoicesOverviewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final MyInvoicesFixedProvider invoke() {
        // The null qualifier and parameters pick the plain MyInvoicesFixedProvider definition, and
        // that definition decides whether the instance is shared.
        return ComponentCallbackExtKt.getKoin(this.fragment).get(Reflection.getOrCreateKotlinClass(MyInvoicesFixedProvider.class), null, null);
    }
}
