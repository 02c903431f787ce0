/*
 * A Function0 that fetches MapsProvider from the Koin scope of a ShopFinderDetailsFragment each
 * time it is invoked.
 */
package at.galvevio.android.meina1.ui.shop;

import at.galvevio.android.meina1.providers.mobile.MapsProvider;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

import app.tariff.AppUtils;

public final class ShopDetailsDataProvider implements Function0<MapsProvider> {
    public final ShopFinderDetailsFragment dialog;

    public ShopDetailsDataProvider(final ShopFinderDetailsFragment dialog) {
        this.dialog = dialog;
    }

    @Override
    public final MapsProvider invoke() {
        // No qualifier or parameters are given, so the default MapsProvider definition is
        // returned; Koin throws if none exists.
        return (MapsProvider) AppUtils.getKoinScope(this.dialog).get(Reflection.getOrCreateKotlinClass(MapsProvider.class), null, null);
    }
}
