/*
 * Wraps the MeinA1RemoteConfig lookup as a no-argument Kotlin function bound to one
 * ShopFinderDetailsFragment. No result is kept between calls.
 */
package at.galvevio.android.meina1.ui.shop;

import at.galvevio.android.meina1.util.MeinA1RemoteConfig;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

import app.tariff.AppUtils;

/**
 * Looks up MeinA1RemoteConfig in the dialog's Koin scope each time it is invoked.
 */
public final class ShopDetailsRemoteConfigProvider implements Function0<MeinA1RemoteConfig> {
    public final ShopFinderDetailsFragment dialog;

    public ShopDetailsRemoteConfigProvider(final ShopFinderDetailsFragment dialog) {
        this.dialog = dialog;
    }

    @Override
    public final MeinA1RemoteConfig invoke() {
        // Passing null for qualifier and parameters asks for the plain, unqualified
        // MeinA1RemoteConfig definition; the cast narrows the generic result.
        return (MeinA1RemoteConfig) AppUtils.getKoinScope(this.dialog).get(Reflection.getOrCreateKotlinClass(MeinA1RemoteConfig.class), null, null);
    }
}
