/*
 * Resolves a ServiceCache from the Koin scope of the ActiveOptionOttNetflixFragment.
 */
package at.galvevio.android.meina1.ui.options;

import app.cache.ServiceCache;
import org.koin.android.ext.android.AndroidKoinScopeExtKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

public final class ServiceCacheProviderForActiveOptionOttNetflix implements Function0<ServiceCache> {
    public final ActiveOptionOttNetflixFragment owner;

    public ServiceCacheProviderForActiveOptionOttNetflix(ActiveOptionOttNetflixFragment activeNetflixOptionFragment) {
        this.owner = activeNetflixOptionFragment;
    }

    @Override
    public final ServiceCache invoke() {
        // The lookup passes no qualifier or parameters and runs again on each invoke, so the
        // fragment's scope must be reachable at that moment.
        return AndroidKoinScopeExtKt.getKoinScope(this.owner).get(Reflection.getOrCreateKotlinClass(ServiceCache.class), null, null);
    }
}
