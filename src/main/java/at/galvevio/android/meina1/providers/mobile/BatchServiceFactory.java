/*
 * Supplies a BatchService to a DashboardMobileProvider through a Kotlin Function0, looking it up
 * in Koin afresh on each invoke.
 */
package at.galvevio.android.meina1.providers.mobile;

import at.galvevio.android.meina1.mwc.core.service.BatchService;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

import org.koin.core.Koin;
import org.koin.core.component.KoinComponent;
import org.koin.core.component.KoinScopeComponent;

public final class BatchServiceFactory implements Function0<BatchService> {

    public final DashboardMobileProvider provider;

    public BatchServiceFactory(DashboardMobileProvider dashboardMobileProvider) {
        this.provider = dashboardMobileProvider;
    }

    @Override // kotlin.jvm.functions.Function0
    public final BatchService invoke() {
        // A provider that is a KoinScopeComponent gets the service from its own scope, so
        // scope-local definitions take effect.
        if ((Object) this.provider instanceof KoinScopeComponent) {
            return ((KoinScopeComponent) (Object) this.provider).getScope()
                    .get(Reflection.getOrCreateKotlinClass(BatchService.class), null, null);
        }
        // Otherwise resolution goes to the root scope of the default Koin instance. Whether
        // repeated calls return one instance depends on how BatchService is registered.
        Koin koin = KoinComponent.DefaultImpls.getKoin(this.provider);
        return koin.getScopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(BatchService.class), null, null);
    }
}
