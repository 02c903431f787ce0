/*
 * Resolves a TariffService from Koin for a MyTariffPostpaidProvider, through a no-argument
 * function so the owner can defer the lookup until the service is first used.
 */
package at.galvevio.android.meina1.providers.mobile;

import at.galvevio.android.meina1.mwc.service.TariffService;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

import org.koin.core.component.KoinComponent;
import org.koin.core.component.KoinScopeComponent;

public final class ResolveTariffService implements Function0<TariffService> {
    public final MyTariffPostpaidProvider owner;

    public ResolveTariffService(MyTariffPostpaidProvider ownerClass) {
        this.owner = ownerClass;
    }

    @Override // kotlin.jvm.functions.Function0
    public final TariffService invoke() {
        // The owner's scope is used when it is a KoinScopeComponent, otherwise the root scope of
        // its Koin; the lookup passes a null qualifier and null parameters and throws if no
        // TariffService is registered.
        return ((Object) owner instanceof KoinScopeComponent
                ? ((KoinScopeComponent) (Object) owner).getScope()
                : KoinComponent.DefaultImpls.getKoin(owner).getScopeRegistry().getRootScope())
                .get(Reflection.getOrCreateKotlinClass(TariffService.class), null, null);
    }
}
