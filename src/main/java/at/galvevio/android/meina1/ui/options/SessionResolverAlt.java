package at.galvevio.android.meina1.ui.options;

import app.cache.ServiceCache;
import extensions.KoinExtensions;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

/**
 * Supplies the ServiceCache from the active streaming option fragment's Koin scope. The lookup is
 * resolved only when invoked.
 */
public final class SessionResolverAlt implements Function0 {
    public final ActiveNetflixOptionFragment owner;

    public SessionResolverAlt(ActiveNetflixOptionFragment activeNetflixOptionFragment) {
        this.owner = activeNetflixOptionFragment;
    }

    @Override
    public final Object invoke() {
        return KoinExtensions.getKoinScope(this.owner).a(Reflection.getOrCreateKotlinClass(ServiceCache.class), null, null);
    }
}
