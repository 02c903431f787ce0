package at.galvevio.android.meina1.ui.tariff;

import app.tariff.AppUtils;

import app.format.PriceFormatter;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

/**
 * Resolves PriceFormatter from the Koin scope of the owning TariffBaseFragment each time it is
 * invoked.
 */
public final class TrackingLazyU implements Function0 {
    public final TariffBaseFragment owner;

    public TrackingLazyU(TariffBaseFragment tariffBaseFragment) {
        this.owner = tariffBaseFragment;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        TariffBaseFragment tariffBaseFragment = this.owner;
        return AppUtils.getKoinScope(tariffBaseFragment).a(Reflection.getOrCreateKotlinClass(PriceFormatter.class), null, null);
    }
}
