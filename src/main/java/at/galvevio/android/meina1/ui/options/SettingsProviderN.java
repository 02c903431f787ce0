/*
 * Resolves the PricingRepository from the Koin scope of the order option fragment, wrapped as a
 * Kotlin Function0 so the lookup waits until invoke.
 */
package at.galvevio.android.meina1.ui.options;

import org.koin.android.ext.android.AndroidKoinScopeExtKt;
import pricing.PricingRepository;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

public final class SettingsProviderN implements Function0 {
    public final OrderOptionFragment provideContext;

    public SettingsProviderN(OrderOptionFragment orderOptionFragment) {
        this.provideContext = orderOptionFragment;
    }

    @Override
    public final Object invoke() {
        // The null arguments select the unnamed definition.
        return AndroidKoinScopeExtKt.getKoinScope(this.provideContext).get(Reflection.getOrCreateKotlinClass(PricingRepository.class), null, null);
    }
}
