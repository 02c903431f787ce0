/*
 * Kotlin zero-argument function that, on each invoke, gets the Koin scope for the stored fragment
 * through AppUtils.getKoinScope and hands it the AnalyticsHelper Kotlin class with two null
 * arguments, returning the result as Object.
 */
package at.galvevio.android.meina1.ui.core;

import analytics2.AnalyticsHelper;

import app.tariff.AppUtils;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

/**
 * Koin delegate resolving the {@link AnalyticsHelper}
 */
public final class AppServiceProvider implements Function0 {
    public final BaseFragment owner;

    public AppServiceProvider(BaseFragment baseFragment) {
        this.owner = baseFragment;
    }

    @Override
    public final Object invoke() {
        return AppUtils.getKoinScope(this.owner).a(Reflection.getOrCreateKotlinClass(AnalyticsHelper.class), null, null);
    }
}
