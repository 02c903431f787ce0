/*
 * Supplies a CallService from Koin for a CallProvider through a no-argument function, so the
 * service can be resolved lazily rather than at construction time.
 */
package at.galvevio.android.meina1.providers.mobile;

import at.galvevio.android.meina1.mwc.service.CallService;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

import org.koin.core.component.KoinComponent;
import org.koin.core.component.KoinScopeComponent;

public final class ResolveCallService implements Function0<CallService> {
    public final CallProvider owner;

    public ResolveCallService(CallProvider ownerClass) {
        this.owner = ownerClass;
    }

    @Override // kotlin.jvm.functions.Function0
    public final CallService invoke() {
        // The owner's own scope wins when it is a KoinScopeComponent, otherwise the root scope is
        // used; the lookup has no qualifier or parameters and fails with a Koin exception if
        // nothing is defined.
        return ((Object) owner instanceof KoinScopeComponent
                ? ((KoinScopeComponent) (Object) owner).getScope()
                : KoinComponent.DefaultImpls.getKoin(owner).getScopeRegistry().getRootScope())
                .get(Reflection.getOrCreateKotlinClass(CallService.class), null, null);
    }
}
