/*
 * Looks up the HttpClient in Koin on each invoke instead of keeping one. A KoinScopeComponent
 * client resolves from its own scope; other clients resolve from the global root scope.
 */
package at.galvevio.android.meina1.mwc.core;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;
import org.koin.core.component.KoinComponent;

import org.koin.core.context.GlobalContext;
import org.koin.core.component.KoinScopeComponent;

public final class HttpClientFactory implements Function0 {
    public final MiddlewareServiceClient serviceClient;

    public HttpClientFactory(MiddlewareServiceClient middlewareServiceClient) {
        this.serviceClient = middlewareServiceClient;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // A scoped client can therefore see a different HttpClient than one resolved from the root
        // scope.
        return ((Object) serviceClient instanceof KoinScopeComponent ? ((KoinScopeComponent) (Object) serviceClient).getScope()
                : GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope())
                .get(Reflection.getOrCreateKotlinClass(HttpClient.class), null, null);
    }
}
