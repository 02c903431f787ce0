/*
 * Supplies the AppController for a ProductFixedFragment on demand through the Function0 interface,
 * resolving it from that fragment's Koin scope.
 */
package at.galvevio.android.meina1.ui.product;

import app.tariff.AppUtils;
import tariff.KoinExtensions;

import at.galvevio.android.meina1.app.controller.AppController;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

public final class AppControllerLookup implements Function0 {
    public final ProductFixedFragment screen;

    public AppControllerLookup(ProductFixedFragment productFixedFragment) {
        this.screen = productFixedFragment;
    }

    @Override
    public final Object invoke() {
        // Each call repeats the lookup with no qualifier and no parameters; this object keeps no
        // result.
        return KoinExtensions.getKoinScope(this.screen).get(Reflection.getOrCreateKotlinClass(AppController.class), null, null);
    }
}
