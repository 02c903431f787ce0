/*
 * Resolves MyInvoicesProvider for a MyInvoicesDetailsFragment from the Koin container reached
 * through that fragment, once per invoke.
 */
package at.galvevio.android.meina1.ui.invoice;

import app.tariff.AppUtils;
import org.koin.android.ext.android.ComponentCallbackExtKt;

import at.galvevio.android.meina1.providers.common.MyInvoicesProvider;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

public final class DetailsCommonProvider implements Function0<MyInvoicesProvider> {

    public DetailsCommonProvider(final MyInvoicesDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final MyInvoicesProvider invoke() {
        // A null qualifier and null parameters select the plain MyInvoicesProvider definition; if
        // Koin has none, the lookup throws.
        return ComponentCallbackExtKt.getKoin(this.fragment).get(Reflection.getOrCreateKotlinClass(MyInvoicesProvider.class), null, null);
    }

    public final MyInvoicesDetailsFragment fragment;
}
