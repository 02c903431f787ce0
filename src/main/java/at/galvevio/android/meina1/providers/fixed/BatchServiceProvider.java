/*
 * Lazily resolves the BatchService for a MyVideoStatisticProvider from Koin; nothing is looked up
 * when the object is built, only when invoke is called.
 */
package at.galvevio.android.meina1.providers.fixed;

import at.galvevio.android.meina1.mwc.core.service.BatchService;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

import org.koin.core.component.KoinComponent;
import org.koin.core.component.KoinScopeComponent;

public final class BatchServiceProvider implements Function0<BatchService> {
    public final MyVideoStatisticProvider provider;

    public BatchServiceProvider(MyVideoStatisticProvider fixedVideoStatisticsProvider) {
        this.provider = fixedVideoStatisticsProvider;
    }

    /**
     * Asks for the unqualified BatchService definition with no parameters; if the chosen scope has
     * no such definition, the Koin lookup fails instead of returning null.
     */
    @Override // kotlin.jvm.functions.Function0
    public final BatchService invoke() {
        KoinComponent koinComponent = this.provider;
        // Resolve from the component's own scope if it has one, else from the root scope.
        return (BatchService) (koinComponent instanceof KoinScopeComponent ? ((KoinScopeComponent) koinComponent).getScope() : KoinComponent.DefaultImpls.getKoin(koinComponent).getScopeRegistry().getRootScope()).get(Reflection.getOrCreateKotlinClass(BatchService.class), null, null);
    }
}
