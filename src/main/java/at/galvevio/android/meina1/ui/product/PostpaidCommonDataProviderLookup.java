/*
 * Resolves the CommonDataProvider for a ProductPostpaidFragment from that fragment's Koin scope
 * when invoked.
 */
package at.galvevio.android.meina1.ui.product;

import app.tariff.AppUtils;
import tariff.KoinExtensions;
import at.galvevio.android.meina1.providers.common.CommonDataProvider;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

public final class PostpaidCommonDataProviderLookup implements Function0 {
    public final ProductPostpaidFragment owner;

    public PostpaidCommonDataProviderLookup(ProductPostpaidFragment owner) {
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        // Each call repeats the scope lookup by Kotlin class, with no qualifier and no parameters,
        // and returns the result untyped as Object.
        return KoinExtensions.getKoinScope(this.owner).get(Reflection.getOrCreateKotlinClass(CommonDataProvider.class), null, null);
    }
}
