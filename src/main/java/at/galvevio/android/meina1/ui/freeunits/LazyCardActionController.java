/*
 * Defers the CardActionController lookup: each invoke resolves it from the owner fragment's Koin
 * scope, so building this object touches no Koin state.
 */
package at.galvevio.android.meina1.ui.freeunits;

import at.galvevio.android.meina1.app.controller.CardActionController;
import app.tariff.AppUtils;

import tariff.KoinExtensions;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

public final class LazyCardActionController implements Function0 {
    public final FreeUnitsDetailFragment owner;

    public LazyCardActionController(FreeUnitsDetailFragment owner) {
        super();
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        // The two nulls mean no qualifier and no parameters.
        return KoinExtensions.getKoinScope(this.owner).get(Reflection.getOrCreateKotlinClass(CardActionController.class), null, null);
    }
}
