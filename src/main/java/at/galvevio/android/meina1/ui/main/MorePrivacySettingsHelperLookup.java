/*
 * Looks up PrivacySettingsHelper in the owning MoreFragment's Koin scope on each call, separately
 * from the dashboard's lookup of the same type.
 */
package at.galvevio.android.meina1.ui.main;

import at.galvevio.android.meina1.ui.privacy.settings.overlay.PrivacySettingsHelper;
import app.tariff.AppUtils;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

public final class MorePrivacySettingsHelperLookup implements Function0 {

    public final MoreFragment owner;

    public MorePrivacySettingsHelperLookup(MoreFragment owner) {
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        // The result is untyped, so the caller casts it. No qualifier or parameters are given.
        return AppUtils.getKoinScope(owner).get(Reflection.getOrCreateKotlinClass(PrivacySettingsHelper.class), null, null);
    }
}
