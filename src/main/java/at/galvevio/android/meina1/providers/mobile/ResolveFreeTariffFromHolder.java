/*
 * Resolves a BFreeTariffService from Koin for a MyTariffPrepaidProvider, as a no-argument function
 * that defers the lookup until it is invoked and repeats it on each call.
 */
package at.galvevio.android.meina1.providers.mobile;

import at.galvevio.android.meina1.mwc.service.BFreeTariffService;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

import org.koin.core.component.KoinComponent;
import org.koin.core.component.KoinScopeComponent;

public final class ResolveFreeTariffFromHolder implements Function0<BFreeTariffService> {
    public final MyTariffPrepaidProvider owner;

    public ResolveFreeTariffFromHolder(MyTariffPrepaidProvider ownerClass) {
        this.owner = ownerClass;
    }

    @Override // kotlin.jvm.functions.Function0
    public final BFreeTariffService invoke() {
        // An owner that is a KoinScopeComponent resolves from its own scope, any other owner from
        // the root scope of its Koin; with a null qualifier and null parameters the default
        // definition is used, and if none exists the call throws.
        return ((Object) owner instanceof KoinScopeComponent
                ? ((KoinScopeComponent) (Object) owner).getScope()
                : KoinComponent.DefaultImpls.getKoin(owner).getScopeRegistry().getRootScope())
                .get(Reflection.getOrCreateKotlinClass(BFreeTariffService.class), null, null);
    }
}
