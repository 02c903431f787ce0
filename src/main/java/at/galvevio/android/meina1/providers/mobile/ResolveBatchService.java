/*
 * Supplies a BatchService from Koin on behalf of a CallProvider, in the form of a no-argument
 * function that can serve as a lazy initializer; every invoke repeats the lookup.
 */
package at.galvevio.android.meina1.providers.mobile;

import at.galvevio.android.meina1.mwc.core.service.BatchService;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

import org.koin.core.component.KoinComponent;
import org.koin.core.component.KoinScopeComponent;

public final class ResolveBatchService implements Function0<BatchService> {
    public final CallProvider owner;

    public ResolveBatchService(CallProvider ownerClass) {
        this.owner = ownerClass;
    }

    @Override // kotlin.jvm.functions.Function0
    public final BatchService invoke() {
        // Uses the owner's own scope when it is a KoinScopeComponent, otherwise the root scope of
        // its Koin instance; no qualifier or parameters are passed, and Koin throws if no
        // definition exists.
        return ((Object) owner instanceof KoinScopeComponent
                ? ((KoinScopeComponent) (Object) owner).getScope()
                : KoinComponent.DefaultImpls.getKoin(owner).getScopeRegistry().getRootScope())
                .get(Reflection.getOrCreateKotlinClass(BatchService.class), null, null);
    }
}
