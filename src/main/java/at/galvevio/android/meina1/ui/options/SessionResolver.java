package at.galvevio.android.meina1.ui.options;

import app.cache.ServiceCache;
import extensions.KoinExtensions;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

/**
 * Supplies the ServiceCache from the generic option fragment's Koin scope. The lookup is resolved
 * only when invoked.
 */
public final class SessionResolver implements Function0 {
    public final AddDeleteGenericOptionFragment fragment;

    public SessionResolver(AddDeleteGenericOptionFragment addDeleteGenericOptionFragment) {
        this.fragment = addDeleteGenericOptionFragment;
    }

    @Override
    public final Object invoke() {
        return KoinExtensions.getKoinScope(this.fragment).a(Reflection.getOrCreateKotlinClass(ServiceCache.class), null, null);
    }
}
