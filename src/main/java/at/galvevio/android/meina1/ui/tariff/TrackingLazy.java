package at.galvevio.android.meina1.ui.tariff;

import app.tariff.AppUtils;

import app.format.PriceFormatter;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

/**
 * Resolves PriceFormatter from the Koin scope of the owning FixedTariffFragment each time it is
 * invoked.
 */
public final class TrackingLazy implements Function0 {
    public final FixedTariffFragment owner;

    public TrackingLazy(FixedTariffFragment fixedTariffFragment) {
        this.owner = fixedTariffFragment;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        FixedTariffFragment fixedTariffFragment = this.owner;
        return AppUtils.getKoinScope(fixedTariffFragment).a(Reflection.getOrCreateKotlinClass(PriceFormatter.class), null, null);
    }
}
