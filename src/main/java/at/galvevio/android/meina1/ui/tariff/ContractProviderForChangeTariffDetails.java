/*
 * Hands ChangeTariffDetailsFragment a no-argument Kotlin function for ContractProvider. The
 * fragment reference is the only state, so each call performs a fresh lookup.
 */
package at.galvevio.android.meina1.ui.tariff;

import at.galvevio.android.meina1.providers.common.ContractProvider;
import app.tariff.AppUtils;

import org.koin.android.ext.android.ComponentCallbackExtKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

/**
 * Resolves ContractProvider from the Koin scope of the owning ChangeTariffDetailsFragment each
 * time it is invoked.
 */
public final class ContractProviderForChangeTariffDetails implements Function0<ContractProvider> {
    public final ChangeTariffDetailsFragment owner;

    public ContractProviderForChangeTariffDetails(ChangeTariffDetailsFragment changeTariffDetailsFragment) {
        this.owner = changeTariffDetailsFragment;
    }

    @Override // kotlin.jvm.functions.Function0
    public final ContractProvider invoke() {
        ChangeTariffDetailsFragment changeTariffDetailsFragment = this.owner;
        // getKoin treats the fragment as ComponentCallbacks and yields the Koin container; its get
        // resolves from the root scope with no qualifier and no parameters, returning the default
        // ContractProvider definition.
        return ComponentCallbackExtKt.getKoin(changeTariffDetailsFragment).get(Reflection.getOrCreateKotlinClass(ContractProvider.class), null, null);
    }
}
