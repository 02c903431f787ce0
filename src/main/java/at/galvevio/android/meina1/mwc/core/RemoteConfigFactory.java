/*
 * Supplies MeinA1RemoteConfig from Koin on each invoke rather than storing it. The service client
 * picks the scope: its own when it is a KoinScopeComponent, otherwise the global Koin root scope.
 */
package at.galvevio.android.meina1.mwc.core;

import at.galvevio.android.meina1.util.MeinA1RemoteConfig;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;
import org.koin.core.component.KoinComponent;

import org.koin.core.context.GlobalContext;
import org.koin.core.component.KoinScopeComponent;

public final class RemoteConfigFactory implements Function0 {
    public final MiddlewareServiceClient serviceClient;

    public RemoteConfigFactory(MiddlewareServiceClient middlewareServiceClient) {
        this.serviceClient = middlewareServiceClient;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // The global branch requires a started Koin, so calling invoke earlier fails there.
        return ((Object) serviceClient instanceof KoinScopeComponent ? ((KoinScopeComponent) (Object) serviceClient).getScope()
                : GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope())
                .get(Reflection.getOrCreateKotlinClass(MeinA1RemoteConfig.class), null, null);
    }
}
