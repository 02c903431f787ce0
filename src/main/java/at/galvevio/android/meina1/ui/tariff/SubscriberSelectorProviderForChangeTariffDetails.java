/*
 * Wraps the SubscriberProviderSelector lookup in a Function0 so it runs only when invoke is
 * called, synchronously on the calling thread; the only state is the fragment held in owner, set
 * once by the constructor.
 */
package at.galvevio.android.meina1.ui.tariff;

import at.galvevio.android.meina1.providers.mobile.SubscriberProviderSelector;
import app.tariff.AppUtils;

import org.koin.android.ext.android.ComponentCallbackExtKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

/**
 * Resolves SubscriberProviderSelector from the Koin scope of the owning
 * ChangeTariffDetailsFragment each time it is invoked.
 */
public final class SubscriberSelectorProviderForChangeTariffDetails implements Function0<SubscriberProviderSelector> {
    public final ChangeTariffDetailsFragment owner;

    public SubscriberSelectorProviderForChangeTariffDetails(ChangeTariffDetailsFragment changeTariffDetailsFragment) {
        this.owner = changeTariffDetailsFragment;
    }

    @Override // kotlin.jvm.functions.Function0
    public final SubscriberProviderSelector invoke() {
        ChangeTariffDetailsFragment changeTariffDetailsFragment = this.owner;
        // getKoin goes through the fragment; the two nulls request the unnamed definition without
        // parameters, and Koin throws if none is registered.
        return ComponentCallbackExtKt.getKoin(changeTariffDetailsFragment).get(Reflection.getOrCreateKotlinClass(SubscriberProviderSelector.class), null, null);
    }
}
