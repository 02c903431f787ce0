/*
 * Supplies the CallProvider for a ProductPrepaidFragment on demand through Function0, resolving it
 * from the Koin scope of that screen.
 */
package at.galvevio.android.meina1.ui.product;

import app.tariff.AppUtils;
import tariff.KoinExtensions;

import at.galvevio.android.meina1.providers.mobile.CallProvider;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

public final class PrepaidCallProviderLookup implements Function0 {
    public final ProductPrepaidFragment screen;

    public PrepaidCallProviderLookup(ProductPrepaidFragment productPrepaidFragment) {
        this.screen = productPrepaidFragment;
    }

    @Override
    public final Object invoke() {
        // The provider is resolved again on every call, with no qualifier or parameters.
        return KoinExtensions.getKoinScope(this.screen).get(Reflection.getOrCreateKotlinClass(CallProvider.class), null, null);
    }
}
