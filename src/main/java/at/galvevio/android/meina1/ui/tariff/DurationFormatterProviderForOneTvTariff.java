/*
 * Gives OneTvTariffFragment a no-argument Kotlin function for DurationFormatter. The lookup is
 * deferred until invoked, and no result is kept between calls.
 */
package at.galvevio.android.meina1.ui.tariff;

import app.tariff.AppUtils;
import org.koin.android.ext.android.ComponentCallbackExtKt;

import app.format.DurationFormatter;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

/**
 * Resolves DurationFormatter from the Koin scope of the owning OneTvTariffFragment each time it is
 * invoked.
 */
public final class DurationFormatterProviderForOneTvTariff implements Function0<DurationFormatter> {
    public final OneTvTariffFragment owner;

    public DurationFormatterProviderForOneTvTariff(OneTvTariffFragment oneTvTariffFragment) {
        this.owner = oneTvTariffFragment;
    }

    @Override // kotlin.jvm.functions.Function0
    public final DurationFormatter invoke() {
        OneTvTariffFragment oneTvTariffFragment = this.owner;
        // getKoin uses the fragment only as ComponentCallbacks to reach the Koin container; get
        // then searches the root scope, and the nulls request the default definition.
        return ComponentCallbackExtKt.getKoin(oneTvTariffFragment).get(Reflection.getOrCreateKotlinClass(DurationFormatter.class), null, null);
    }
}
