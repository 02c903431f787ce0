/*
 * Supplies the TrackProvider for a privacy settings fragment by looking it up through the
 * fragment's Koin scope, so the lookup only happens when invoke is called.
 */
package at.galvevio.android.meina1.ui.privacy.settings;

import app.tariff.AppUtils;
import org.koin.android.ext.android.AndroidKoinScopeExtKt;

import at.galvevio.android.meina1.providers.common.TrackProvider;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

public final class CommonDataProviderResolver implements Function0 {
    public final PrivacySettingsAbstractFragment fragment;

    public CommonDataProviderResolver(PrivacySettingsAbstractFragment privacySettingsAbstractFragment) {
        this.fragment = privacySettingsAbstractFragment;
    }

    @Override
    public final Object invoke() {
        // No qualifier and no parameters are passed, and the result comes back as a plain Object,
        // so callers must cast it.
        return AndroidKoinScopeExtKt.getKoinScope(this.fragment).get(Reflection.getOrCreateKotlinClass(TrackProvider.class), null, null);
    }
}
