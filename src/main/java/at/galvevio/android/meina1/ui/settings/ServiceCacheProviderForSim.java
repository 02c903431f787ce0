/*
 * Deferred supplier that returns the ServiceCache bound in the SIM fragment's Koin scope, looked
 * up anew on each invoke.
 */
package at.galvevio.android.meina1.ui.settings;

import app.cache.ServiceCache;
import app.tariff.AppUtils;
import org.koin.android.ext.android.AndroidKoinScopeExtKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

public final class ServiceCacheProviderForSim implements Function0 {
    public final SimFragment fragment;

    public ServiceCacheProviderForSim(SimFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        // Both nulls select the unqualified binding without parameters.
        return AndroidKoinScopeExtKt.getKoinScope(this.fragment).get(Reflection.getOrCreateKotlinClass(ServiceCache.class), null, null);
    }
}
