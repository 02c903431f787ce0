/*
 * A Function0 that resolves MapsProvider from the Koin scope of a ShopFinderListActivity each time
 * it is invoked.
 */
package at.galvevio.android.meina1.ui.shop;

import at.galvevio.android.meina1.providers.mobile.MapsProvider;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

import app.tariff.AppUtils;

public final class ShopFinderActivityModelProvider implements Function0<MapsProvider> {
    public final ShopFinderListActivity activity;

    public ShopFinderActivityModelProvider(final ShopFinderListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final MapsProvider invoke() {
        // No qualifier or parameters are given, so the default MapsProvider definition is used;
        // Koin throws if none is registered.
        return (MapsProvider) AppUtils.getKoinScope(this.activity).get(Reflection.getOrCreateKotlinClass(MapsProvider.class), null, null);
    }
}
