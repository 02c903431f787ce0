/*
 * Resolves the AppInitializer through Koin for a privacy settings fragment each time invoke is
 * called, and returns it as an untyped Object.
 */
package at.galvevio.android.meina1.ui.privacy.settings;

import app.init.AppInitializer;
import app.tariff.AppUtils;

import org.koin.android.ext.android.AndroidKoinScopeExtKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

public final class ThirdPartyServiceResolver implements Function0 {
    public final PrivacySettingsAbstractFragment fragment;

    public ThirdPartyServiceResolver(PrivacySettingsAbstractFragment privacySettingsAbstractFragment) {
        this.fragment = privacySettingsAbstractFragment;
    }

    @Override
    public final Object invoke() {
        // No qualifier or parameters are passed, so the default AppInitializer registration is
        // returned.
        return AndroidKoinScopeExtKt.getKoinScope(this.fragment).get(Reflection.getOrCreateKotlinClass(AppInitializer.class), null, null);
    }
}
