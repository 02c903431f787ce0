package at.galvevio.android.meina1.ui.tariff;

import at.galvevio.android.meina1.providers.fixed.MyOptionsFixedProvider;

import org.koin.android.ext.android.ComponentCallbackExtKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

/**
 * Resolves MyOptionsFixedProvider from the Koin scope of the owning MyTariffFixedFragment each time it
 * is invoked.
 */
public final class FixedProviderLazy implements Function0<MyOptionsFixedProvider> {
    public final MyTariffFixedFragment owner;

    public FixedProviderLazy(MyTariffFixedFragment fixedTariffFragment) {
        this.owner = fixedTariffFragment;
    }

    @Override // kotlin.jvm.functions.Function0
    public final MyOptionsFixedProvider invoke() {
        MyTariffFixedFragment fixedTariffFragment = this.owner;
        return ComponentCallbackExtKt.getKoin(fixedTariffFragment).get(Reflection.getOrCreateKotlinClass(MyOptionsFixedProvider.class), null, null);
    }
}
