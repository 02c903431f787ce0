/*
 * Wraps the PriceFormatter lookup in a Function0, so it runs only when invoke is called; the
 * constructor's fragment, held in owner, is the only state.
 */
package at.galvevio.android.meina1.ui.tariff;

import app.tariff.AppUtils;
import org.koin.android.ext.android.ComponentCallbackExtKt;

import app.format.PriceFormatter;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

/**
 * Resolves PriceFormatter from the Koin scope of the owning OneTvTariffFragment each time it is
 * invoked.
 */
public final class PriceFormatterProviderForOneTvTariff implements Function0<PriceFormatter> {
    public final OneTvTariffFragment owner;

    public PriceFormatterProviderForOneTvTariff(OneTvTariffFragment oneTvTariffFragment) {
        this.owner = oneTvTariffFragment;
    }

    @Override // kotlin.jvm.functions.Function0
    public final PriceFormatter invoke() {
        OneTvTariffFragment oneTvTariffFragment = this.owner;
        // The null qualifier and null parameters select the unnamed PriceFormatter definition;
        // Koin throws if it has none.
        return ComponentCallbackExtKt.getKoin(oneTvTariffFragment).get(Reflection.getOrCreateKotlinClass(PriceFormatter.class), null, null);
    }
}
