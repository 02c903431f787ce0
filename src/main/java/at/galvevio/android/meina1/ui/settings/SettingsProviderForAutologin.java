/*
 * Deferred supplier for the autologin fragment. It resolves the SettingsProvider from that
 * fragment's Koin scope on every invoke, so the lookup happens only when the value is asked for.
 */
package at.galvevio.android.meina1.ui.settings;

import app.tariff.AppUtils;
import org.koin.android.ext.android.AndroidKoinScopeExtKt;

import at.galvevio.android.meina1.providers.common.SettingsProvider;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

public final class SettingsProviderForAutologin implements Function0 {
    public final AutologinFragment fragment;

    public SettingsProviderForAutologin(AutologinFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        return AndroidKoinScopeExtKt.getKoinScope(this.fragment).get(Reflection.getOrCreateKotlinClass(SettingsProvider.class), null, null);
    }
}
