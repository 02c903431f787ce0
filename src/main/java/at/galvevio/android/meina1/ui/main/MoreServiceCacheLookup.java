/*
 * Resolves ServiceCache from the MoreFragment's Koin scope every time it is invoked and returns it
 * as Object.
 */
package at.galvevio.android.meina1.ui.main;

import app.cache.ServiceCache;
import app.tariff.AppUtils;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

public final class MoreServiceCacheLookup implements Function0 {

    public final MoreFragment owner;

    public MoreServiceCacheLookup(MoreFragment owner) {
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        // The unnamed ServiceCache definition is requested, with null qualifier and null
        // parameters.
        return AppUtils.getKoinScope(owner).get(Reflection.getOrCreateKotlinClass(ServiceCache.class), null, null);
    }
}
