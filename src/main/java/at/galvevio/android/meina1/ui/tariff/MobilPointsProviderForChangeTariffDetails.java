/*
 * Wraps the MobilPointsProvider lookup in a Function0 so the dependency is fetched only when
 * invoke runs, not when the wrapper is created; the owner field set by the constructor is its only
 * state.
 */
package at.galvevio.android.meina1.ui.tariff;

import at.galvevio.android.meina1.providers.mobile.MobilPointsProvider;
import app.tariff.AppUtils;

import org.koin.android.ext.android.ComponentCallbackExtKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

/**
 * Resolves MobilPointsProvider from the Koin scope of the owning ChangeTariffDetailsFragment each
 * time it is invoked.
 */
public final class MobilPointsProviderForChangeTariffDetails implements Function0<MobilPointsProvider> {
    public final ChangeTariffDetailsFragment owner;

    public MobilPointsProviderForChangeTariffDetails(ChangeTariffDetailsFragment changeTariffDetailsFragment) {
        this.owner = changeTariffDetailsFragment;
    }

    @Override // kotlin.jvm.functions.Function0
    public final MobilPointsProvider invoke() {
        ChangeTariffDetailsFragment changeTariffDetailsFragment = this.owner;
        // getKoin goes through the fragment; the two nulls request the unnamed definition without
        // parameters, and Koin throws if none exists.
        return ComponentCallbackExtKt.getKoin(changeTariffDetailsFragment).get(Reflection.getOrCreateKotlinClass(MobilPointsProvider.class), null, null);
    }
}
