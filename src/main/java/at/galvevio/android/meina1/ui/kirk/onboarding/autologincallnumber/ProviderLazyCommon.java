/*
 * Supplies SettingsProvider to the autologin fragment as a Function0 that resolves it from Koin
 * when invoked.
 */
package at.galvevio.android.meina1.ui.kirk.onboarding.autologincallnumber;

import at.galvevio.android.meina1.providers.common.SettingsProvider;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;
import app.tariff.AppUtils;

import org.koin.android.ext.android.AndroidKoinScopeExtKt;

public final class ProviderLazyCommon implements Function0 {
    public final AutologinCallNumberFragment fragment;

    public ProviderLazyCommon(AutologinCallNumberFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        // Resolves from the fragment's Koin scope with no qualifier or parameters, repeating the
        // lookup on every invoke.
        return AndroidKoinScopeExtKt.getKoinScope(fragment).get(Reflection.getOrCreateKotlinClass(SettingsProvider.class), null, null);
    }
}
