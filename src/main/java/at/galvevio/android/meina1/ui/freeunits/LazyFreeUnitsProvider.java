/*
 * Produces a FreeUnitsProvider for FreeUnitsDetailFragment by querying the fragment's Koin scope
 * at invoke time.
 */
package at.galvevio.android.meina1.ui.freeunits;

import at.galvevio.android.meina1.providers.mobile.FreeUnitsProvider;
import app.tariff.AppUtils;

import tariff.KoinExtensions;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

public final class LazyFreeUnitsProvider implements Function0 {
    public final FreeUnitsDetailFragment owner;

    public LazyFreeUnitsProvider(FreeUnitsDetailFragment owner) {
        super();
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        // Nothing is cached here; any reuse of the instance depends on the caller and on the
        // scope's binding.
        return KoinExtensions.getKoinScope(this.owner).get(Reflection.getOrCreateKotlinClass(FreeUnitsProvider.class), null, null);
    }
}
