/*
 * Resolves a FreeUnitCounterService for a FreeUnitsProvider through Koin, exposed as a Kotlin
 * Function0 that looks the service up again on every invoke.
 */
package at.galvevio.android.meina1.providers.mobile;

import at.galvevio.android.meina1.mwc.service.FreeUnitCounterService;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

import org.koin.core.Koin;
import org.koin.core.component.KoinComponent;
import org.koin.core.component.KoinScopeComponent;

public final class FreeUnitCounterServiceFactory implements Function0<FreeUnitCounterService> {

    public final FreeUnitsProvider provider;

    public FreeUnitCounterServiceFactory(FreeUnitsProvider freeUnitsProvider) {
        this.provider = freeUnitsProvider;
    }

    @Override // kotlin.jvm.functions.Function0
    public final FreeUnitCounterService invoke() {
        // A scoped provider gets the service from its own Koin scope, so a definition registered
        // in that scope takes precedence.
        if ((Object) this.provider instanceof KoinScopeComponent) {
            return ((KoinScopeComponent) (Object) this.provider).getScope()
                    .get(Reflection.getOrCreateKotlinClass(FreeUnitCounterService.class), null, null);
        }
        // Otherwise the service comes from the root scope of the default Koin instance. Koin
        // throws if no definition is registered.
        Koin koin = KoinComponent.DefaultImpls.getKoin(this.provider);
        return koin.getScopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(FreeUnitCounterService.class), null, null);
    }
}
