/*
 * Resolves a ServiceCache from Koin for a CallProvider, exposed as a Kotlin Function0 that repeats
 * the lookup on each invoke.
 */
package at.galvevio.android.meina1.providers.mobile;

import app.cache.ServiceCache;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

import org.koin.core.Koin;
import org.koin.core.component.KoinComponent;
import org.koin.core.component.KoinScopeComponent;

public final class CallProviderServiceCacheFactory implements Function0<ServiceCache> {

    public final CallProvider provider;

    public CallProviderServiceCacheFactory(CallProvider callProvider) {
        this.provider = callProvider;
    }

    @Override // kotlin.jvm.functions.Function0
    public final ServiceCache invoke() {
        // A scoped provider's own Koin scope is searched first, which lets scope-specific cache
        // definitions apply.
        if ((Object) this.provider instanceof KoinScopeComponent) {
            return ((KoinScopeComponent) (Object) this.provider).getScope()
                    .get(Reflection.getOrCreateKotlinClass(ServiceCache.class), null, null);
        }
        // Otherwise the root scope of the default Koin instance supplies the cache. Koin throws if
        // ServiceCache is not registered.
        Koin koin = KoinComponent.DefaultImpls.getKoin(this.provider);
        return koin.getScopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(ServiceCache.class), null, null);
    }
}
