/*
 * Function0 that, when invoked, resolves MeinA1RemoteConfig from the harmonize fragment's Koin
 * scope.
 */
package at.galvevio.android.meina1.ui.kirk.onboarding.harmonizekkw;

import at.galvevio.android.meina1.util.MeinA1RemoteConfig;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;
import app.tariff.AppUtils;

import org.koin.android.ext.android.AndroidKoinScopeExtKt;

public final class SettingsProviderLazy implements Function0 {
    public final KirkHarmonizeKkwFragment fragment;

    public SettingsProviderLazy(KirkHarmonizeKkwFragment kirkHarmonizeKkwFragment) {
        this.fragment = kirkHarmonizeKkwFragment;
    }

    @Override
    public final Object invoke() {
        // No qualifier or parameters are passed; each invoke does a fresh lookup, and Koin throws
        // if no definition is registered.
        return AndroidKoinScopeExtKt.getKoinScope(fragment).get(Reflection.getOrCreateKotlinClass(MeinA1RemoteConfig.class), null, null);
    }
}
