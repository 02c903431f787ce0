/*
 * Provides a PriceFormatter for FreeUnitsDetailFragment, looked up in that fragment's Koin scope
 * each time invoke is called.
 */
package at.galvevio.android.meina1.ui.freeunits;

import app.format.PriceFormatter;
import app.tariff.AppUtils;

import tariff.KoinExtensions;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

public final class LazyPriceFormatter implements Function0 {
    public final FreeUnitsDetailFragment owner;

    public LazyPriceFormatter(FreeUnitsDetailFragment owner) {
        super();
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        // The lookup runs here, not in the constructor, so the scope is only asked when the
        // formatter is needed.
        return KoinExtensions.getKoinScope(this.owner).get(Reflection.getOrCreateKotlinClass(PriceFormatter.class), null, null);
    }
}
