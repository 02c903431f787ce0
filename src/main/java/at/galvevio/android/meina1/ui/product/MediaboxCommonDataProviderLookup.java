/*
 * Supplies the CommonDataProvider for a ProductFixedMediaboxFragment on demand through Function0,
 * resolving it from that fragment's Koin scope.
 */
package at.galvevio.android.meina1.ui.product;

import app.tariff.AppUtils;
import tariff.KoinExtensions;

import at.galvevio.android.meina1.providers.common.CommonDataProvider;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

public final class MediaboxCommonDataProviderLookup implements Function0 {
    public final ProductFixedMediaboxFragment screen;

    public MediaboxCommonDataProviderLookup(ProductFixedMediaboxFragment productFixedMediaboxFragment) {
        this.screen = productFixedMediaboxFragment;
    }

    @Override
    public final Object invoke() {
        // The provider is resolved again on every invoke, with no qualifier and no parameters, and
        // is not stored here.
        return KoinExtensions.getKoinScope(this.screen).get(Reflection.getOrCreateKotlinClass(CommonDataProvider.class), null, null);
    }
}
