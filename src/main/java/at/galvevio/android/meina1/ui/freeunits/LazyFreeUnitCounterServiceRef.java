/*
 * Gives FreeUnitsFragment a FreeUnitCounterService, looked up in its own Koin scope when invoked.
 */
package at.galvevio.android.meina1.ui.freeunits;

import at.galvevio.android.meina1.mwc.service.FreeUnitCounterService;
import app.tariff.AppUtils;

import tariff.KoinExtensions;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

public final class LazyFreeUnitCounterServiceRef implements Function0 {
    public final FreeUnitsFragment owner;

    public LazyFreeUnitCounterServiceRef(FreeUnitsFragment owner) {
        super();
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        // The lookup goes through this owner's scope, not the detail fragment's, so each fragment
        // resolves against its own scope.
        return KoinExtensions.getKoinScope(this.owner).get(Reflection.getOrCreateKotlinClass(FreeUnitCounterService.class), null, null);
    }
}
