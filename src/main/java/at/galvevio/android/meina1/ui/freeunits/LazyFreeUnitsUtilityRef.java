/*
 * Supplies FreeUnitsFragment with a FreeUnitsUtility, fetched from its Koin scope only when
 * invoked.
 */
package at.galvevio.android.meina1.ui.freeunits;

import at.galvevio.android.meina1.util.FreeUnitsUtility;
import app.tariff.AppUtils;

import tariff.KoinExtensions;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

public final class LazyFreeUnitsUtilityRef implements Function0 {
    public final FreeUnitsFragment owner;

    public LazyFreeUnitsUtilityRef(FreeUnitsFragment owner) {
        super();
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        // The class is passed as a KClass, via getOrCreateKotlinClass, because that is the key the
        // scope lookup takes.
        return KoinExtensions.getKoinScope(this.owner).get(Reflection.getOrCreateKotlinClass(FreeUnitsUtility.class), null, null);
    }
}
