/*
 * Supplies the tariff comparison screen with its data provider through Koin's Android component
 * lookup.
 */
package at.galvevio.android.meina1.ui.tariff;

import app.tariff.AppUtils;
import at.galvevio.android.meina1.providers.mobile.TariffComparisonProvider;

import org.koin.android.ext.android.ComponentCallbackExtKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

/**
 * Resolves TariffComparisonProvider from the Koin scope of the owning TariffComparisonFragment each time it is
 * invoked.
 */
public final class MobileTariffLazy implements Function0<TariffComparisonProvider> {
    public final TariffComparisonFragment owner;

    public MobileTariffLazy(TariffComparisonFragment tariffDetailsFragment) {
        this.owner = tariffDetailsFragment;
    }

    @Override // kotlin.jvm.functions.Function0
    public final TariffComparisonProvider invoke() {
        TariffComparisonFragment tariffDetailsFragment = this.owner;
        // getKoin reaches the app's Koin instance through the fragment. The two nulls mean no
        // qualifier and no parameters, so the default definition is returned, and a missing
        // definition fails at this call.
        return ComponentCallbackExtKt.getKoin(tariffDetailsFragment).get(Reflection.getOrCreateKotlinClass(TariffComparisonProvider.class), null, null);
    }
}
