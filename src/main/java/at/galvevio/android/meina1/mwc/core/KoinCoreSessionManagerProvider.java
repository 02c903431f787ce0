/*
 * Looks up the CoreSessionManager in Koin whenever invoke is called for a
 * CachingMiddlewareServiceClient. It reads from the client's scope if the client is a
 * KoinScopeComponent, and otherwise from the root scope of the Koin instance it belongs to.
 */
package at.galvevio.android.meina1.mwc.core;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

import org.koin.core.component.KoinComponent;
import org.koin.core.component.KoinScopeComponent;

import cache.CoreSessionManager;

public final class KoinCoreSessionManagerProvider implements Function0<CoreSessionManager> {
    public final CachingMiddlewareServiceClient component;

    public KoinCoreSessionManagerProvider(CachingMiddlewareServiceClient component) {
        this.component = component;
    }

    @Override
    public final CoreSessionManager invoke() {
        // The field is read into a local once, and that same reference serves both the type test
        // and the scope access.
        CachingMiddlewareServiceClient component = this.component;
        return (CoreSessionManager) ((Object) component instanceof KoinScopeComponent ? ((KoinScopeComponent) (Object) component).getScope() : KoinComponent.DefaultImpls.getKoin(component).getScopeRegistry().getRootScope())
                .get(Reflection.getOrCreateKotlinClass(CoreSessionManager.class), null, null);
    }
}
