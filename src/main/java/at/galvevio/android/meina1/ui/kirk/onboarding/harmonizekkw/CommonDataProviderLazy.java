/*
 * Function0 that resolves ContractProvider from Koin for the harmonize fragment when it is
 * invoked.
 */
package at.galvevio.android.meina1.ui.kirk.onboarding.harmonizekkw;

import at.galvevio.android.meina1.providers.common.ContractProvider;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;
import app.tariff.AppUtils;

import org.koin.android.ext.android.AndroidKoinScopeExtKt;

public final class CommonDataProviderLazy implements Function0 {
    public final KirkHarmonizeKkwFragment fragment;

    public CommonDataProviderLazy(KirkHarmonizeKkwFragment kirkHarmonizeKkwFragment) {
        this.fragment = kirkHarmonizeKkwFragment;
    }

    @Override
    public final Object invoke() {
        // The fragment's Koin scope is looked up at call time with no qualifier or parameters;
        // every invoke repeats the lookup, and Koin throws on a missing definition.
        return AndroidKoinScopeExtKt.getKoinScope(fragment).get(Reflection.getOrCreateKotlinClass(ContractProvider.class), null, null);
    }
}
