/*
 * Kotlin zero-argument function that, on each invoke, gets the Koin scope for the stored fragment
 * through AppUtils.getKoinScope and passes it the HelpAndSupportNavigator Kotlin class with two
 * null arguments, returning the result as Object.
 */
package at.galvevio.android.meina1.ui.core;

import at.galvevio.android.meina1.util.HelpAndSupportNavigator;

import app.tariff.AppUtils;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

/**
 * Koin delegate resolving the {@link HelpAndSupportNavigator}
 */
public final class PreferenceHelperProvider implements Function0 {
    public final BaseFragment owner;

    public PreferenceHelperProvider(BaseFragment baseFragment) {
        this.owner = baseFragment;
    }

    @Override
    public final Object invoke() {
        return AppUtils.getKoinScope(this.owner).a(Reflection.getOrCreateKotlinClass(HelpAndSupportNavigator.class), null, null);
    }
}
