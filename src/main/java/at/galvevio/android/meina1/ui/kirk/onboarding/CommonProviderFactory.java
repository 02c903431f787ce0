/*
 * Supplies an AMIProvider on demand by resolving it from the onboarding activity's Koin scope each
 * time invoke is called.
 */
package at.galvevio.android.meina1.ui.kirk.onboarding;

import app.tariff.AppUtils;
import org.koin.android.ext.android.AndroidKoinScopeExtKt;

import at.galvevio.android.meina1.providers.common.AMIProvider;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

public final class CommonProviderFactory implements Function0<AMIProvider> {
    public final KirkOnboardingActivity activity;

    public CommonProviderFactory(KirkOnboardingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final AMIProvider invoke() {
        // No qualifier or parameters are passed. Koin throws if no AMIProvider definition is
        // registered.
        return (AMIProvider) AndroidKoinScopeExtKt.getKoinScope(activity)
                .get(Reflection.getOrCreateKotlinClass(AMIProvider.class), null, null);
    }
}
