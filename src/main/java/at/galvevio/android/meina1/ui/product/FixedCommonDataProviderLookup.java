/*
 * Supplies the CommonDataProvider for a ProductFixedFragment on demand through Function0,
 * resolving it from that fragment's Koin scope.
 */
package at.galvevio.android.meina1.ui.product;

import app.tariff.AppUtils;
import tariff.KoinExtensions;

import at.galvevio.android.meina1.providers.common.CommonDataProvider;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

public final class FixedCommonDataProviderLookup implements Function0 {
    public final ProductFixedFragment screen;

    public FixedCommonDataProviderLookup(ProductFixedFragment productFixedFragment) {
        this.screen = productFixedFragment;
    }

    @Override
    public final Object invoke() {
        // Every invoke repeats the lookup with null qualifier and null parameters; this object
        // caches nothing.
        return KoinExtensions.getKoinScope(this.screen).get(Reflection.getOrCreateKotlinClass(CommonDataProvider.class), null, null);
    }
}
