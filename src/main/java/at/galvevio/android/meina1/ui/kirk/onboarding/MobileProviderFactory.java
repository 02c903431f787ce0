/*
 * Provides a UserDataManagementProvider for the onboarding activity as a Function0. A holder can
 * therefore defer the lookup until invoke is called, and each call returns what the activity's
 * Koin scope resolves then.
 */
package at.galvevio.android.meina1.ui.kirk.onboarding;

import app.tariff.AppUtils;
import org.koin.android.ext.android.AndroidKoinScopeExtKt;

import at.galvevio.android.meina1.providers.mobile.UserDataManagementProvider;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

public final class MobileProviderFactory implements Function0<UserDataManagementProvider> {
    /**
     * This activity's Koin scope is queried, so it must have one when invoke runs.
     */
    public final KirkOnboardingActivity activity;

    public MobileProviderFactory(KirkOnboardingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final UserDataManagementProvider invoke() {
        // UserDataManagementProvider comes from the activity's Koin scope, resolved on each invoke. Koin
        // throws if nothing is registered.
        return (UserDataManagementProvider) AndroidKoinScopeExtKt.getKoinScope(activity)
                .get(Reflection.getOrCreateKotlinClass(UserDataManagementProvider.class), null, null);
    }
}
