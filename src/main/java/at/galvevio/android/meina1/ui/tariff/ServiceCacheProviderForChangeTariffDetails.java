/*
 * Wraps the ServiceCache lookup in a Function0 so that it happens only when invoke is called; the
 * constructor's fragment, kept in owner, is all the state there is.
 */
package at.galvevio.android.meina1.ui.tariff;

import app.cache.ServiceCache;
import app.tariff.AppUtils;

import org.koin.android.ext.android.ComponentCallbackExtKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

/**
 * Resolves ServiceCache from the Koin scope of the owning ChangeTariffDetailsFragment each time it
 * is invoked.
 */
public final class ServiceCacheProviderForChangeTariffDetails implements Function0<ServiceCache> {
    public final ChangeTariffDetailsFragment owner;

    public ServiceCacheProviderForChangeTariffDetails(ChangeTariffDetailsFragment changeTariffDetailsFragment) {
        this.owner = changeTariffDetailsFragment;
    }

    @Override // kotlin.jvm.functions.Function0
    public final ServiceCache invoke() {
        ChangeTariffDetailsFragment changeTariffDetailsFragment = this.owner;
        // getKoin goes through the fragment; the two nulls request the unnamed ServiceCache
        // definition with no parameters, and Koin throws if none exists.
        return ComponentCallbackExtKt.getKoin(changeTariffDetailsFragment).get(Reflection.getOrCreateKotlinClass(ServiceCache.class), null, null);
    }
}
