/*
 * A Function0 that ties an AppController lookup to one ShopFinderDetailsFragment.
 */
package at.galvevio.android.meina1.ui.shop;

import at.galvevio.android.meina1.app.controller.AppController;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

import app.tariff.AppUtils;

/**
 * Looks up AppController in the dialog's Koin scope each time it is invoked.
 */
public final class ShopDetailsControllerProvider implements Function0<AppController> {
    /**
     * The dialog whose Koin scope is searched. The lookup runs only when invoke is called, so the
     * scope must be available at that point.
     */
    public final ShopFinderDetailsFragment dialog;

    public ShopDetailsControllerProvider(final ShopFinderDetailsFragment dialog) {
        this.dialog = dialog;
    }

    @Override
    public final AppController invoke() {
        // The lookup uses the Kotlin class with no qualifier and no parameters; Koin throws if it
        // has no AppController definition.
        return (AppController) AppUtils.getKoinScope(this.dialog).get(Reflection.getOrCreateKotlinClass(AppController.class), null, null);
    }
}
