/*
 * Resolves MyInvoicesFixedProvider for a MyInvoicesFixedFragment from the Koin container reached
 * through that fragment, once per invoke.
 */
package at.galvevio.android.meina1.ui.invoice;

import app.tariff.AppUtils;
import org.koin.android.ext.android.ComponentCallbackExtKt;

import at.galvevio.android.meina1.providers.fixed.MyInvoicesFixedProvider;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

public final class FixedFragmentFixedProvider implements Function0<MyInvoicesFixedProvider> {

    public FixedFragmentFixedProvider(final MyInvoicesFixedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final MyInvoicesFixedProvider invoke() {
        // The null qualifier and parameters pick the plain MyInvoicesFixedProvider definition;
        // whether instances are shared is up to that definition.
        return ComponentCallbackExtKt.getKoin(this.fragment).get(Reflection.getOrCreateKotlinClass(MyInvoicesFixedProvider.class), null, null);
    }

    public final MyInvoicesFixedFragment fragment;
}
