/*
 * Resolves a ServiceCache from the Koin scope of the CancelOptionXploreTvFragment.
 */
package at.galvevio.android.meina1.ui.options;

import app.cache.ServiceCache;
import org.koin.android.ext.android.AndroidKoinScopeExtKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

public final class ServiceCacheProviderForCancelOptionXploreTv implements Function0 {
    public final CancelOptionXploreTvFragment owner;

    public ServiceCacheProviderForCancelOptionXploreTv(CancelOptionXploreTvFragment cancelOptionXploreTvFragment) {
        this.owner = cancelOptionXploreTvFragment;
    }

    @Override
    public final Object invoke() {
        // The lookup happens inside invoke, not the constructor, so building this object never
        // touches Koin; the fragment's scope is reached only when it is called.
        return AndroidKoinScopeExtKt.getKoinScope(this.owner).get(Reflection.getOrCreateKotlinClass(ServiceCache.class), null, null);
    }
}
