/*
 * Resolves PrivacySettingsHelper from the Koin scope of the PrivacySettingsDialog each time it is
 * invoked, with a null qualifier and null parameters. The lookup therefore happens only when
 * invoked, not at construction.
 */
package at.galvevio.android.meina1.ui.privacy.settings.overlay;

import app.tariff.AppUtils;
import org.koin.android.ext.android.AndroidKoinScopeExtKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

public final class PrivacySettingsHelperProvider implements Function0 {
    public final PrivacySettingsDialog viewModelOwner;

    public PrivacySettingsHelperProvider(final PrivacySettingsDialog viewModelOwner) {
        this.viewModelOwner = viewModelOwner;
    }

    @Override
    public final Object invoke() {
        return AndroidKoinScopeExtKt.getKoinScope(this.viewModelOwner).get(Reflection.getOrCreateKotlinClass(PrivacySettingsHelper.class), null, null);
    }
}
