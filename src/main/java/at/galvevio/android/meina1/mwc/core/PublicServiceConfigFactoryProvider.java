/*
 * Provides the PublicServiceConfigFactory from Koin on every invoke, with the middleware context
 * choosing the scope. A KoinScopeComponent context uses its own scope; otherwise the root scope of
 * the Koin from KoinComponent's default getKoin is used.
 */
package at.galvevio.android.meina1.mwc.core;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

import org.koin.core.component.KoinComponent;
import org.koin.core.component.KoinScopeComponent;

public final class PublicServiceConfigFactoryProvider implements Function0 {
    public final MiddlewareContext middlewareContext;

    public PublicServiceConfigFactoryProvider(MiddlewareContext middlewareContext) {
        this.middlewareContext = middlewareContext;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // A local copy keeps the type check and the scope lookup on one reference.
        MiddlewareContext middlewareContext = this.middlewareContext;
        // Null qualifier and parameters select the default definition; a missing definition makes
        // Koin throw.
        return ((Object) middlewareContext instanceof KoinScopeComponent ? ((KoinScopeComponent) (Object) middlewareContext).getScope()
                : KoinComponent.DefaultImpls.getKoin(middlewareContext).getScopeRegistry().getRootScope())
                .get(Reflection.getOrCreateKotlinClass(PublicServiceConfigFactory.class), null, null);
    }
}
