package at.galvevio.android.meina1.ui.tariff;

import at.galvevio.android.meina1.providers.mobile.ComponentOwnerA;

import app.tariff.AppUtils;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

/**
 * Resolves ComponentOwnerA from the Koin scope of the owning TariffDetailsFragment each time it is
 * invoked.
 */
public final class MobileTariffLazy implements Function0 {
    public final TariffDetailsFragment owner;

    public MobileTariffLazy(TariffDetailsFragment tariffDetailsFragment) {
        this.owner = tariffDetailsFragment;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        TariffDetailsFragment tariffDetailsFragment = this.owner;
        return AppUtils.getKoinScope(tariffDetailsFragment).a(Reflection.getOrCreateKotlinClass(ComponentOwnerA.class), null, null);
    }
}
