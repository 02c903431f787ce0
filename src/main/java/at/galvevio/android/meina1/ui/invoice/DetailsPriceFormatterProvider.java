/*
 * Defers getting PriceFormatter until invoke, then asks the Koin instance reached from the
 * fragment, whose get resolves in its root scope.
 */
package at.galvevio.android.meina1.ui.invoice;

import app.format.PriceFormatter;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;
import app.tariff.AppUtils;

import org.koin.android.ext.android.ComponentCallbackExtKt;

/**
 * Returns the PriceFormatter resolved from the details fragment's Koin scope, unqualified.
 */
public final class DetailsPriceFormatterProvider implements Function0<PriceFormatter> {

    /**
     * Only stores the fragment; the lookup waits for invoke.
     */
    public DetailsPriceFormatterProvider(MyInvoicesDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final PriceFormatter invoke() {
        // Looked up again on every call and never kept here.
        return ComponentCallbackExtKt.getKoin(this.fragment).get(Reflection.getOrCreateKotlinClass(PriceFormatter.class), null, null);
    }

    public final MyInvoicesDetailsFragment fragment;
}
