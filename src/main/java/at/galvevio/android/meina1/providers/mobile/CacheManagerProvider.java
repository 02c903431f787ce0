/*
 * Resolves a ServiceCache through Koin for an OptionsPostpaidProvider, exposed as a Kotlin
 * Function0 and evaluated again on every invoke.
 */
package at.galvevio.android.meina1.providers.mobile;

import app.cache.ServiceCache;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

import org.koin.core.Koin;
import org.koin.core.component.KoinComponent;
import org.koin.core.component.KoinScopeComponent;

public final class CacheManagerProvider implements Function0<ServiceCache> {

    public final OptionsPostpaidProvider provider;

    public CacheManagerProvider(OptionsPostpaidProvider optionsPostpaidProvider) {
        this.provider = optionsPostpaidProvider;
    }

    @Override // kotlin.jvm.functions.Function0
    public final ServiceCache invoke() {
        // Scoped providers read the cache from their own Koin scope. The null qualifier and null
        // parameters select the default unnamed binding.
        if ((Object) this.provider instanceof KoinScopeComponent) {
            return ((KoinScopeComponent) (Object) this.provider).getScope()
                    .get(Reflection.getOrCreateKotlinClass(ServiceCache.class), null, null);
        }
        // Falls back to the root scope of the default Koin instance. Koin throws if ServiceCache
        // has no definition there.
        Koin koin = KoinComponent.DefaultImpls.getKoin(this.provider);
        return koin.getScopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(ServiceCache.class), null, null);
    }
}
