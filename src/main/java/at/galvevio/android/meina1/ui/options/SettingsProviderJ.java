/*
 * Resolves the PricingRepository from the Koin scope of the active options fragment, as a Kotlin
 * Function0 that fetches it on demand.
 */
package at.galvevio.android.meina1.ui.options;

import org.koin.android.ext.android.AndroidKoinScopeExtKt;
import pricing.PricingRepository;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

public final class SettingsProviderJ implements Function0 {
    public final ActiveOptionsFragment accountManager;

    public SettingsProviderJ(ActiveOptionsFragment activeOptionsFragment) {
        this.accountManager = activeOptionsFragment;
    }

    @Override
    public final Object invoke() {
        // Each call repeats the lookup with no qualifier and no parameters.
        return AndroidKoinScopeExtKt.getKoinScope(accountManager).get(Reflection.getOrCreateKotlinClass(PricingRepository.class), null, null);
    }
}
