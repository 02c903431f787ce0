/*
 * Looks up the ServiceCache bound in the DashboardFragment's Koin scope on every invoke, with no
 * qualifier or parameters.
 */
package at.galvevio.android.meina1.ui.main;

import app.cache.ServiceCache;
import app.tariff.AppUtils;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

public final class DashboardServiceCacheLookup implements Function0 {

    public final DashboardFragment owner;

    public DashboardServiceCacheLookup(DashboardFragment owner) {
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        // Returns Object, so the caller must cast it to ServiceCache itself.
        return AppUtils.getKoinScope(owner).get(Reflection.getOrCreateKotlinClass(ServiceCache.class), null, null);
    }
}
