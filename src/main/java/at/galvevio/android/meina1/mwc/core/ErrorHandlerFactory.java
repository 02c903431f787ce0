/*
 * Supplies the MiddlewareErrorHandler from Koin on every invoke, holding no instance itself. The
 * scope comes from the service client when it is a KoinScopeComponent, else from the global Koin
 * root scope.
 */
package at.galvevio.android.meina1.mwc.core;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;
import org.koin.core.component.KoinComponent;

import org.koin.core.context.GlobalContext;
import org.koin.core.component.KoinScopeComponent;

public final class ErrorHandlerFactory implements Function0 {
    public final MiddlewareServiceClient serviceClient;

    public ErrorHandlerFactory(MiddlewareServiceClient middlewareServiceClient) {
        this.serviceClient = middlewareServiceClient;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Whether a new or shared handler comes back depends on how its Koin definition is
        // declared, not on this factory.
        return ((Object) serviceClient instanceof KoinScopeComponent ? ((KoinScopeComponent) (Object) serviceClient).getScope()
                : GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope())
                .get(Reflection.getOrCreateKotlinClass(MiddlewareErrorHandler.class), null, null);
    }
}
