/*
 * Supplies the AppController for a ProductXploreTvFragment on demand through Function0, resolving
 * it from that fragment's Koin scope.
 */
package at.galvevio.android.meina1.ui.product;

import app.tariff.AppUtils;
import tariff.KoinExtensions;

import at.galvevio.android.meina1.app.controller.AppController;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

public final class XploreTvAppControllerLookup implements Function0 {
    public final ProductXploreTvFragment screen;

    public XploreTvAppControllerLookup(ProductXploreTvFragment productXploreTvFragment) {
        this.screen = productXploreTvFragment;
    }

    @Override
    public final Object invoke() {
        // Each invoke repeats the lookup with null qualifier and null parameters; nothing is
        // cached in this object.
        return KoinExtensions.getKoinScope(this.screen).get(Reflection.getOrCreateKotlinClass(AppController.class), null, null);
    }
}
