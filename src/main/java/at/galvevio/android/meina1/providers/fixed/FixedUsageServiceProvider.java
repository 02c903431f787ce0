/*
 * Provides FixedUsageService to a MyVideoStatisticProvider through Koin, resolving it on each
 * invoke rather than when the function object is created.
 */
package at.galvevio.android.meina1.providers.fixed;

import at.galvevio.android.meina1.mwc.service.FixedUsageService;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

import org.koin.core.component.KoinComponent;
import org.koin.core.component.KoinScopeComponent;

public final class FixedUsageServiceProvider implements Function0<FixedUsageService> {
    /**
     * Kept only as the entry point into Koin; holding it here ties the lookup to that provider's
     * Koin instance and, if it has one, to its scope.
     */
    public final MyVideoStatisticProvider provider;

    public FixedUsageServiceProvider(MyVideoStatisticProvider fixedVideoStatisticsProvider) {
        this.provider = fixedVideoStatisticsProvider;
    }

    @Override // kotlin.jvm.functions.Function0
    public final FixedUsageService invoke() {
        KoinComponent koinComponent = this.provider;
        // Resolve from the component's own scope if it has one, else from the root scope.
        return (FixedUsageService) (koinComponent instanceof KoinScopeComponent ? ((KoinScopeComponent) koinComponent).getScope() : KoinComponent.DefaultImpls.getKoin(koinComponent).getScopeRegistry().getRootScope()).get(Reflection.getOrCreateKotlinClass(FixedUsageService.class), null, null);
    }
}
