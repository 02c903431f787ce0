/*
 * Supplies an AuthorizationContext on every invoke by looking it up in Koin; nothing is cached in
 * a field. A service client that is a KoinScopeComponent lends its own scope, and any other client
 * falls back to the global Koin root scope.
 */
package at.galvevio.android.meina1.mwc.core;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;
import org.koin.core.component.KoinComponent;

import org.koin.core.context.GlobalContext;
import org.koin.core.component.KoinScopeComponent;

public final class AuthorizationContextFactory implements Function0 {
    public final MiddlewareServiceClient serviceClient;

    public AuthorizationContextFactory(MiddlewareServiceClient middlewareServiceClient) {
        this.serviceClient = middlewareServiceClient;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Null qualifier and parameters request the unnamed definition; Koin throws if the chosen
        // scope has none.
        return ((Object) serviceClient instanceof KoinScopeComponent ? ((KoinScopeComponent) (Object) serviceClient).getScope()
                : GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope())
                .get(Reflection.getOrCreateKotlinClass(AuthorizationContext.class), null, null);
    }
}
