/*
 * Resolves an AnalyticsHelper from Koin for a DashboardProvider each time invoke runs, and keeps
 * no result between calls.
 */
package at.galvevio.android.meina1.providers.common;

import analytics2.AnalyticsHelper;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

import org.koin.core.component.KoinComponent;
import org.koin.core.component.KoinScopeComponent;
import org.koin.core.scope.Scope;

public final class AnalyticsHelperProvider implements Function0<AnalyticsHelper> {
    public final DashboardProvider owner;

    public AnalyticsHelperProvider(DashboardProvider controller) {
        this.owner = controller;
    }

    @Override
    public final AnalyticsHelper invoke() {
        Scope scope;
        // An owner that has its own Koin scope is served from that scope, so that scope decides
        // which instance comes back.
        if ((Object) owner instanceof KoinScopeComponent) {
            scope = ((KoinScopeComponent) (Object) owner).getScope();
        } else {
            scope = KoinComponent.DefaultImpls.getKoin(owner).getScopeRegistry().getRootScope();
        }
        // The two nulls mean no qualifier and no parameters, so the unnamed AnalyticsHelper
        // definition is requested.
        return scope.get(Reflection.getOrCreateKotlinClass(AnalyticsHelper.class), null, null);
    }
}
