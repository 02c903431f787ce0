/*
 * Wraps the PriceFormatter lookup in a Function0, deferring it to each invoke; the owner set in
 * the constructor is the only state.
 */
package at.galvevio.android.meina1.ui.tariff;

import app.tariff.AppUtils;
import org.koin.android.ext.android.ComponentCallbackExtKt;

import app.format.PriceFormatter;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

/**
 * Resolves PriceFormatter from the Koin scope of the owning MyTariffFixedFragment each time it is
 * invoked.
 */
public final class PriceFormatterProviderForMyTariffFixed implements Function0<PriceFormatter> {
    public final MyTariffFixedFragment owner;

    public PriceFormatterProviderForMyTariffFixed(MyTariffFixedFragment fixedTariffFragment) {
        this.owner = fixedTariffFragment;
    }

    @Override // kotlin.jvm.functions.Function0
    public final PriceFormatter invoke() {
        MyTariffFixedFragment fixedTariffFragment = this.owner;
        // The two nulls ask Koin for the unnamed PriceFormatter definition with no parameters; a
        // missing definition makes Koin throw here.
        return ComponentCallbackExtKt.getKoin(fixedTariffFragment).get(Reflection.getOrCreateKotlinClass(PriceFormatter.class), null, null);
    }
}
