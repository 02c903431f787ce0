/*
 * Deferred supplier that, on each invoke, resolves the ServiceCache from the SIM detail fragment's
 * Koin scope and returns it as an Object.
 */
package at.galvevio.android.meina1.ui.settings;

import app.cache.ServiceCache;
import app.tariff.AppUtils;
import org.koin.android.ext.android.AndroidKoinScopeExtKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

public final class SimDetailPreferenceProvider implements Function0 {
    public final SimDetailFragment fragment;

    public SimDetailPreferenceProvider(SimDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        // No qualifier or parameters are passed.
        return AndroidKoinScopeExtKt.getKoinScope(this.fragment).get(Reflection.getOrCreateKotlinClass(ServiceCache.class), null, null);
    }
}
