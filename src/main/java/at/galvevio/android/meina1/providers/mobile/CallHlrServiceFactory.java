/*
 * Supplies a CallHlrService for a CallProvider as a Kotlin Function0, choosing on each call which
 * Koin scope to search.
 */
package at.galvevio.android.meina1.providers.mobile;

import at.galvevio.android.meina1.mwc.service.callhlr.CallHlrService;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

import org.koin.core.Koin;
import org.koin.core.component.KoinComponent;
import org.koin.core.component.KoinScopeComponent;

public final class CallHlrServiceFactory implements Function0<CallHlrService> {

    public final CallProvider provider;

    public CallHlrServiceFactory(CallProvider callProvider) {
        this.provider = callProvider;
    }

    @Override // kotlin.jvm.functions.Function0
    public final CallHlrService invoke() {
        // When the provider owns a Koin scope, the service is resolved in that scope, without
        // qualifier or parameters.
        if ((Object) this.provider instanceof KoinScopeComponent) {
            return ((KoinScopeComponent) (Object) this.provider).getScope()
                    .get(Reflection.getOrCreateKotlinClass(CallHlrService.class), null, null);
        }
        // Non-scoped providers use the root scope of the default Koin instance. A missing
        // definition surfaces as a Koin exception here.
        Koin koin = KoinComponent.DefaultImpls.getKoin(this.provider);
        return koin.getScopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(CallHlrService.class), null, null);
    }
}
