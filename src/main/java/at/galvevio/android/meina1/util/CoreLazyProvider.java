/*
 * Supplies the MiddlewareContext that Koin holds for a UrlUtility owner, as a Function0
 * initializer for a lazy property.
 */
package at.galvevio.android.meina1.util;

import at.galvevio.android.meina1.mwc.core.MiddlewareContext;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

import org.koin.core.component.KoinComponent;
import org.koin.core.component.KoinScopeComponent;

public final class CoreLazyProvider implements Function0<MiddlewareContext> {
    public final UrlUtility owner;

    public CoreLazyProvider(final UrlUtility owner) {
        super();
        this.owner = owner;
    }

    @Override
    public final MiddlewareContext invoke() {
        // Each call does its own lookup: the owner's scope when it is a KoinScopeComponent, else
        // its Koin root scope, by class alone.
        return ((Object) owner instanceof KoinScopeComponent ? ((KoinScopeComponent) (Object) owner).getScope()
                : KoinComponent.DefaultImpls.getKoin(owner).getScopeRegistry().getRootScope())
                .get(Reflection.getOrCreateKotlinClass(MiddlewareContext.class), null, null);
    }
}
