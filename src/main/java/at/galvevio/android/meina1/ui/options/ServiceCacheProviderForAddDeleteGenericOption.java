/*
 * Resolves a ServiceCache from the Koin scope of the AddDeleteGenericOptionFragment.
 */
package at.galvevio.android.meina1.ui.options;

import app.cache.ServiceCache;
import org.koin.android.ext.android.AndroidKoinScopeExtKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

public final class ServiceCacheProviderForAddDeleteGenericOption implements Function0 {
    public final AddDeleteGenericOptionFragment fragment;

    public ServiceCacheProviderForAddDeleteGenericOption(AddDeleteGenericOptionFragment addDeleteGenericOptionFragment) {
        this.fragment = addDeleteGenericOptionFragment;
    }

    @Override
    public final Object invoke() {
        // Each invoke performs a fresh lookup with no qualifier or parameters. Whether the same
        // cache instance is returned depends on how it is registered.
        return AndroidKoinScopeExtKt.getKoinScope(this.fragment).get(Reflection.getOrCreateKotlinClass(ServiceCache.class), null, null);
    }
}
