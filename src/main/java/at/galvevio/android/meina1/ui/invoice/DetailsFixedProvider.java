/*
 * Resolves MyInvoicesFixedProvider for a MyInvoicesDetailsFragment through that fragment's Koin
 * access, running a fresh lookup on every invoke.
 */
package at.galvevio.android.meina1.ui.invoice;

import app.tariff.AppUtils;
import org.koin.android.ext.android.ComponentCallbackExtKt;

import at.galvevio.android.meina1.providers.fixed.MyInvoicesFixedProvider;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

public final class DetailsFixedProvider implements Function0<MyInvoicesFixedProvider> {

    public DetailsFixedProvider(final MyInvoicesDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final MyInvoicesFixedProvider invoke() {
        // With no qualifier or parameters, Koin's definition for MyInvoicesFixedProvider decides
        // whether one shared instance or a new one is returned.
        return ComponentCallbackExtKt.getKoin(this.fragment).get(Reflection.getOrCreateKotlinClass(MyInvoicesFixedProvider.class), null, null);
    }

    public final MyInvoicesDetailsFragment fragment;
}
