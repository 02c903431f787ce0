/*
 * Supplies a ContractProvider on demand by resolving it from the onboarding activity's Koin scope
 * each time invoke is called.
 */
package at.galvevio.android.meina1.ui.kirk.onboarding;

import app.tariff.AppUtils;
import org.koin.android.ext.android.AndroidKoinScopeExtKt;

import at.galvevio.android.meina1.providers.common.ContractProvider;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

public final class CommonProviderLookup implements Function0<ContractProvider> {
    public final KirkOnboardingActivity activity;

    public CommonProviderLookup(KirkOnboardingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final ContractProvider invoke() {
        // No qualifier or parameters are passed. Koin throws if no ContractProvider definition is
        // registered.
        return (ContractProvider) AndroidKoinScopeExtKt.getKoinScope(this.activity)
                .get(Reflection.getOrCreateKotlinClass(ContractProvider.class), null, null);
    }
}
