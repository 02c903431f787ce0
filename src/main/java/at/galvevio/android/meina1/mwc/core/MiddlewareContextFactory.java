/*
 * Fetches the MiddlewareContext from Koin each time invoke is called, so a change in the client's
 * scope is picked up on the next call. The factory holds only the client reference and never a
 * resolved context.
 */
package at.galvevio.android.meina1.mwc.core;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;
import org.koin.core.component.KoinComponent;

import org.koin.core.context.GlobalContext;
import org.koin.core.component.KoinScopeComponent;

public final class MiddlewareContextFactory implements Function0 {
    /**
     * Used only to pick the Koin scope; none of the client's own methods are called here.
     */
    public final MiddlewareServiceClient serviceClient;

    public MiddlewareContextFactory(MiddlewareServiceClient middlewareServiceClient) {
        this.serviceClient = middlewareServiceClient;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Scope-aware clients use their own scope; other clients go through the global Koin.
        return ((Object) serviceClient instanceof KoinScopeComponent ? ((KoinScopeComponent) (Object) serviceClient).getScope()
                : GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope())
                .get(Reflection.getOrCreateKotlinClass(MiddlewareContext.class), null, null);
    }

}
