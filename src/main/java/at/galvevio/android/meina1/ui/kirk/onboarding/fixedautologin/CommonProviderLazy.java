/*
 * Function0 that supplies SettingsProvider to the fixed-autologin fragment, resolving it from Koin
 * only when invoked.
 */
package at.galvevio.android.meina1.ui.kirk.onboarding.fixedautologin;

import at.galvevio.android.meina1.providers.common.SettingsProvider;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;
import app.tariff.AppUtils;

import org.koin.android.ext.android.AndroidKoinScopeExtKt;

public final class CommonProviderLazy implements Function0 {
    public final FixedAutologinFragment fragment;

    public CommonProviderLazy(FixedAutologinFragment fixedAutologinFragment) {
        this.fragment = fixedAutologinFragment;
    }

    @Override
    public final Object invoke() {
        // Each invoke queries the fragment's Koin scope again, with no qualifier or parameters,
        // and Koin throws if no definition matches.
        return AndroidKoinScopeExtKt.getKoinScope(fragment).get(Reflection.getOrCreateKotlinClass(SettingsProvider.class), null, null);
    }
}
