/*
 * Supplies the BrowserDialogHelper for a ProductPrepaidFragment on demand through Function0,
 * resolving it from that fragment's Koin scope.
 */
package at.galvevio.android.meina1.ui.product;

import app.tariff.AppUtils;
import tariff.KoinExtensions;

import at.galvevio.android.meina1.ui.core.BrowserDialogHelper;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

public final class PrepaidBrowserDialogHelperLookup implements Function0 {
    public final ProductPrepaidFragment screen;

    public PrepaidBrowserDialogHelperLookup(ProductPrepaidFragment productPrepaidFragment) {
        this.screen = productPrepaidFragment;
    }

    @Override
    public final Object invoke() {
        // Each invoke repeats the lookup with null qualifier and null parameters; this object
        // keeps no instance.
        return KoinExtensions.getKoinScope(this.screen).get(Reflection.getOrCreateKotlinClass(BrowserDialogHelper.class), null, null);
    }
}
