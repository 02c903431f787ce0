/*
 * Resolves a TrackAndTraceProvider from Koin whenever invoked, choosing the scope from the
 * DashboardProvider owner.
 */
package at.galvevio.android.meina1.providers.common;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

import org.koin.core.component.KoinComponent;
import org.koin.core.component.KoinScopeComponent;

public final class ViewModelKoinProvider implements Function0<TrackAndTraceProvider> {
    public final DashboardProvider owner;

    public ViewModelKoinProvider(DashboardProvider dashboardProvider) {
        this.owner = dashboardProvider;
    }

    @Override
    public final TrackAndTraceProvider invoke() {
        DashboardProvider dashboardProvider = this.owner;
        // The owner is copied into a local and checked once. A KoinScopeComponent resolves
        // TrackAndTraceProvider in its own scope and anything else in the root scope, with no
        // qualifier or parameters; instance sharing follows the Koin definition.
        if ((Object) dashboardProvider instanceof KoinScopeComponent) {
            return ((KoinScopeComponent) (Object) dashboardProvider).getScope().get(Reflection.getOrCreateKotlinClass(TrackAndTraceProvider.class), null, null);
        }
        return KoinComponent.DefaultImpls.getKoin(dashboardProvider).getScopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(TrackAndTraceProvider.class), null, null);
    }
}
