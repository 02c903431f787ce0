/*
 * Resolves a UrlUtility from Koin for a DashboardProvider on each invoke, caching nothing.
 */
package at.galvevio.android.meina1.providers.common;

import at.galvevio.android.meina1.util.UrlUtility;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

import org.koin.core.component.KoinComponent;
import org.koin.core.component.KoinScopeComponent;
import org.koin.core.scope.Scope;

public final class UrlUtilityProvider implements Function0<UrlUtility> {
    public final DashboardProvider owner;

    public UrlUtilityProvider(DashboardProvider controller) {
        this.owner = controller;
    }

    @Override
    public final UrlUtility invoke() {
        Scope scope;
        // A provider with its own Koin scope is served from that scope; any other provider uses
        // the root scope.
        if ((Object) owner instanceof KoinScopeComponent) {
            scope = ((KoinScopeComponent) (Object) owner).getScope();
        } else {
            scope = KoinComponent.DefaultImpls.getKoin(owner).getScopeRegistry().getRootScope();
        }
        // The nulls request the unnamed UrlUtility definition, with no parameters.
        return scope.get(Reflection.getOrCreateKotlinClass(UrlUtility.class), null, null);
    }
}
