/*
 * Wraps the SubscriberProviderSelector lookup in a Function0, deferring it to each invoke; the
 * owner field, set once in the constructor, is the only state.
 */
package at.galvevio.android.meina1.ui.tariff;

import at.galvevio.android.meina1.providers.mobile.SubscriberProviderSelector;
import app.tariff.AppUtils;

import org.koin.android.ext.android.ComponentCallbackExtKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

/**
 * Resolves SubscriberProviderSelector from the Koin scope of the owning MyTariffFixedFragment each
 * time it is invoked.
 */
public final class SubscriberSelectorProviderForMyTariffFixed implements Function0<SubscriberProviderSelector> {
    public final MyTariffFixedFragment owner;

    public SubscriberSelectorProviderForMyTariffFixed(MyTariffFixedFragment fixedTariffFragment) {
        this.owner = fixedTariffFragment;
    }

    @Override // kotlin.jvm.functions.Function0
    public final SubscriberProviderSelector invoke() {
        MyTariffFixedFragment fixedTariffFragment = this.owner;
        // The null qualifier and null parameters select the unnamed SubscriberProviderSelector
        // definition with no arguments; Koin throws when none exists.
        return ComponentCallbackExtKt.getKoin(fixedTariffFragment).get(Reflection.getOrCreateKotlinClass(SubscriberProviderSelector.class), null, null);
    }
}
