/*
 * Gives FreeUnitsFragment a ServiceCache, resolved through its own Koin scope on each invoke.
 */
package at.galvevio.android.meina1.ui.freeunits;

import app.cache.ServiceCache;
import app.tariff.AppUtils;

import tariff.KoinExtensions;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

public final class LazyServiceCacheRef implements Function0 {
    public final FreeUnitsFragment owner;

    public LazyServiceCacheRef(FreeUnitsFragment owner) {
        super();
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        // The result comes back as an Object, which callers cast to ServiceCache.
        return KoinExtensions.getKoinScope(this.owner).get(Reflection.getOrCreateKotlinClass(ServiceCache.class), null, null);
    }
}
