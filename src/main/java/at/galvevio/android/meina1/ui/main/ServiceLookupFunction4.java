package at.galvevio.android.meina1.ui.main;

import app.cache.ServiceCache;
import app.tariff.AppUtils;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

/**
 * Gets ServiceCache from the dashboard's Koin scope on every invoke. The result is returned
 * untyped.
 */
public final class ServiceLookupFunction4 implements Function0 {

    public final DashboardFragment owner;

    public ServiceLookupFunction4(DashboardFragment owner) {
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        return AppUtils.getKoinScope(owner).get(Reflection.getOrCreateKotlinClass(ServiceCache.class), null, null);
    }
}
