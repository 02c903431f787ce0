/*
 * Returns the Android Context registered in Koin, looked up fresh on each invoke. The service
 * client decides the scope: its own if it is a KoinScopeComponent, otherwise the global root
 * scope.
 */
package at.galvevio.android.meina1.mwc.core;

import android.content.Context;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;
import org.koin.core.component.KoinComponent;

import org.koin.core.context.GlobalContext;
import org.koin.core.component.KoinScopeComponent;

public final class ContextFactory implements Function0 {
    public final MiddlewareServiceClient serviceClient;

    public ContextFactory(MiddlewareServiceClient middlewareServiceClient) {
        this.serviceClient = middlewareServiceClient;
    }

    @Override 
    public final Object invoke() {
        // The global branch depends on Koin having been started; GlobalContext.get fails
        // otherwise.
        return ((Object) serviceClient instanceof KoinScopeComponent ? ((KoinScopeComponent) (Object) serviceClient).getScope()
                : GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope())
                .get(Reflection.getOrCreateKotlinClass(Context.class), null, null);
    }
}
