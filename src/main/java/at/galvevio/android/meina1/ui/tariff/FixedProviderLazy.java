package at.galvevio.android.meina1.ui.tariff;

import at.galvevio.android.meina1.providers.fixed.FixedOptionsProvider;

import app.tariff.AppUtils;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

/**
 * Resolves FixedOptionsProvider from the Koin scope of the owning FixedTariffFragment each time it
 * is invoked.
 */
public final class FixedProviderLazy implements Function0 {
    public final FixedTariffFragment owner;

    public FixedProviderLazy(FixedTariffFragment fixedTariffFragment) {
        this.owner = fixedTariffFragment;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        FixedTariffFragment fixedTariffFragment = this.owner;
        return AppUtils.getKoinScope(fixedTariffFragment).a(Reflection.getOrCreateKotlinClass(FixedOptionsProvider.class), null, null);
    }
}
