/*
 * Gives MyTariffFixedFragment a Function0 for FixedOptionsProvider. Holding only the fragment
 * reference, it resolves afresh each time it is invoked.
 */
package at.galvevio.android.meina1.ui.tariff;

import at.galvevio.android.meina1.providers.fixed.FixedOptionsProvider;
import app.tariff.AppUtils;

import org.koin.android.ext.android.ComponentCallbackExtKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

/**
 * Resolves FixedOptionsProvider from the Koin scope of the owning MyTariffFixedFragment each time it
 * is invoked.
 */
public final class FixedOptionsProviderForMyTariffFixed implements Function0<FixedOptionsProvider> {
    public final MyTariffFixedFragment owner;

    public FixedOptionsProviderForMyTariffFixed(MyTariffFixedFragment fixedTariffFragment) {
        this.owner = fixedTariffFragment;
    }

    @Override // kotlin.jvm.functions.Function0
    public final FixedOptionsProvider invoke() {
        MyTariffFixedFragment fixedTariffFragment = this.owner;
        // getKoin reaches the Koin container through the fragment as ComponentCallbacks; get
        // resolves from its root scope, and the null qualifier and parameters select the default
        // FixedOptionsProvider definition.
        return ComponentCallbackExtKt.getKoin(fixedTariffFragment).get(Reflection.getOrCreateKotlinClass(FixedOptionsProvider.class), null, null);
    }
}
