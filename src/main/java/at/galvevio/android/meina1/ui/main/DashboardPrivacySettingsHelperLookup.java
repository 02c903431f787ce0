/*
 * Fetches PrivacySettingsHelper from the DashboardFragment's Koin scope whenever it is invoked, so
 * the dashboard can resolve it on demand.
 */
package at.galvevio.android.meina1.ui.main;

import at.galvevio.android.meina1.ui.privacy.settings.overlay.PrivacySettingsHelper;
import app.tariff.AppUtils;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

public final class DashboardPrivacySettingsHelperLookup implements Function0 {

    public final DashboardFragment owner;

    public DashboardPrivacySettingsHelperLookup(DashboardFragment owner) {
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        // The Kotlin class for PrivacySettingsHelper is the lookup key. The null arguments mean
        // there is no qualifier and no extra parameters.
        return AppUtils.getKoinScope(owner).get(Reflection.getOrCreateKotlinClass(PrivacySettingsHelper.class), null, null);
    }
}
