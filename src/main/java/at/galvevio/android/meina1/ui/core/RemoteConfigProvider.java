/*
 * Kotlin zero-argument function that, on each invoke, gets the Koin scope for the stored fragment
 * through AppUtils.getKoinScope and passes it the MeinA1RemoteConfig Kotlin class with two null
 * arguments, returning the result.
 */
package at.galvevio.android.meina1.ui.core;

import at.galvevio.android.meina1.util.MeinA1RemoteConfig;

import app.tariff.AppUtils;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

/**
 * Koin-Delegate for remote configurations
 */
public final class RemoteConfigProvider implements Function0 {
    public final BaseFragment owner;

    public RemoteConfigProvider(BaseFragment baseFragment) {
        this.owner = baseFragment;
    }

    @Override
    public final Object invoke() {
        return AppUtils.getKoinScope(this.owner).a(Reflection.getOrCreateKotlinClass(MeinA1RemoteConfig.class), null, null);
    }
}
