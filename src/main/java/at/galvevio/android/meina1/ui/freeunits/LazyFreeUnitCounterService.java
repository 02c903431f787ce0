/*
 * Resolves a FreeUnitCounterService for FreeUnitsDetailFragment through that fragment's Koin
 * scope, only when invoke runs.
 */
package at.galvevio.android.meina1.ui.freeunits;

import at.galvevio.android.meina1.mwc.service.FreeUnitCounterService;
import app.tariff.AppUtils;

import tariff.KoinExtensions;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

public final class LazyFreeUnitCounterService implements Function0 {
    public final FreeUnitsDetailFragment owner;

    public LazyFreeUnitCounterService(FreeUnitsDetailFragment owner) {
        super();
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        // There is no qualifier and no parameters, so the default binding is returned. The result
        // is an untyped Object.
        return KoinExtensions.getKoinScope(this.owner).get(Reflection.getOrCreateKotlinClass(FreeUnitCounterService.class), null, null);
    }
}
