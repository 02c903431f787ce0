package at.galvevio.android.meina1.ui.options;

import app.cache.ServiceCache;
import extensions.KoinExtensions;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

/**
 * Supplies the ServiceCache from the cancel option fragment's Koin scope. The lookup runs on each
 * invoke, not at construction.
 */
public final class KoinOwnerResolver implements Function0 {
    public final CancelOptionXploreTvFragment owner;

    public KoinOwnerResolver(CancelOptionXploreTvFragment cancelOptionXploreTvFragment) {
        this.owner = cancelOptionXploreTvFragment;
    }

    @Override
    public final Object invoke() {
        return KoinExtensions.getKoinScope(this.owner).a(Reflection.getOrCreateKotlinClass(ServiceCache.class), null, null);
    }
}
