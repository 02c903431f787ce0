/*
 * A Function0 that resolves MapsProvider from the Koin scope of a ShopFinderAbstractFragment each
 * time it is invoked.
 */
package at.galvevio.android.meina1.ui.shop;

import at.galvevio.android.meina1.providers.mobile.MapsProvider;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

import app.tariff.AppUtils;

public final class ShopLocationFragmentModelProvider implements Function0<MapsProvider> {
    public final ShopFinderAbstractFragment fragment;

    public ShopLocationFragmentModelProvider(final ShopFinderAbstractFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final MapsProvider invoke() {
        // The lookup uses no qualifier and no parameters, so Koin returns the default MapsProvider
        // definition or throws if there is none.
        return (MapsProvider) AppUtils.getKoinScope(this.fragment).get(Reflection.getOrCreateKotlinClass(MapsProvider.class), null, null);
    }
}
