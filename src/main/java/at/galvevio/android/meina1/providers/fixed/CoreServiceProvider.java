/*
 * Supplies a MyVideoStatisticProvider with the MiddlewareErrorHandler from Koin on demand; each
 * invoke repeats the lookup rather than caching a result.
 */
package at.galvevio.android.meina1.providers.fixed;

import at.galvevio.android.meina1.mwc.core.MiddlewareErrorHandler;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

import org.koin.core.component.KoinComponent;
import org.koin.core.component.KoinScopeComponent;

public final class CoreServiceProvider implements Function0<MiddlewareErrorHandler> {
    public final MyVideoStatisticProvider provider;

    public CoreServiceProvider(MyVideoStatisticProvider fixedVideoStatisticsProvider) {
        this.provider = fixedVideoStatisticsProvider;
    }

    /**
     * Koin is reached through the held provider, so invoke only works once the Koin instance
     * behind it is running and the handler is defined in the scope it resolves to.
     */
    @Override // kotlin.jvm.functions.Function0
    public final MiddlewareErrorHandler invoke() {
        KoinComponent koinComponent = this.provider;
        // Resolve from the component's own scope if it has one, else from the root scope.
        return (MiddlewareErrorHandler) (koinComponent instanceof KoinScopeComponent ? ((KoinScopeComponent) koinComponent).getScope() : KoinComponent.DefaultImpls.getKoin(koinComponent).getScopeRegistry().getRootScope()).get(Reflection.getOrCreateKotlinClass(MiddlewareErrorHandler.class), null, null);
    }
}
