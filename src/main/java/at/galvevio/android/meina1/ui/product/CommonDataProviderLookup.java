/*
 * Supplies the CommonDataProvider for a ProductPrepaidFragment on demand through Function0,
 * resolving it from the Koin scope tied to that screen.
 */
package at.galvevio.android.meina1.ui.product;

import app.tariff.AppUtils;
import tariff.KoinExtensions;

import at.galvevio.android.meina1.providers.common.CommonDataProvider;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

public final class CommonDataProviderLookup implements Function0 {
    public final ProductPrepaidFragment screen;

    public CommonDataProviderLookup(ProductPrepaidFragment productPrepaidFragment) {
        this.screen = productPrepaidFragment;
    }

    @Override
    public final Object invoke() {
        // The lookup runs on each invoke with no qualifier or parameters, so nothing is stored
        // here between calls.
        return KoinExtensions.getKoinScope(this.screen).get(Reflection.getOrCreateKotlinClass(CommonDataProvider.class), null, null);
    }
}
