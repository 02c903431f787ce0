/*
 * Resolves the MiddlewareErrorHandler for a CommonDataProvider from Koin each time invoke runs,
 * and stores nothing.
 */
package at.galvevio.android.meina1.providers.common;

import at.galvevio.android.meina1.mwc.core.MiddlewareErrorHandler;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

import org.koin.core.component.KoinComponent;
import org.koin.core.component.KoinScopeComponent;
import org.koin.core.scope.Scope;

public final class MiddlewareErrorHandlerProvider implements Function0<MiddlewareErrorHandler> {
    public final CommonDataProvider owner;

    public MiddlewareErrorHandlerProvider(CommonDataProvider component) {
        this.owner = component;
    }

    @Override
    public final MiddlewareErrorHandler invoke() {
        Scope scope;
        // An owner that implements KoinScopeComponent is served from its own scope, so a handler
        // defined in that scope is the one returned.
        if ((Object) owner instanceof KoinScopeComponent) {
            scope = ((KoinScopeComponent) (Object) owner).getScope();
        } else {
            // Otherwise the root scope of the owner's Koin instance is used.
            scope = KoinComponent.DefaultImpls.getKoin(owner).getScopeRegistry().getRootScope();
        }
        // No qualifier and no parameters are passed, so the default MiddlewareErrorHandler
        // definition is requested.
        return scope.get(Reflection.getOrCreateKotlinClass(MiddlewareErrorHandler.class), null, null);
    }
}
