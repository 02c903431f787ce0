/*
 * Resolves a PriceFormatter from Koin each time it is invoked, on behalf of a DashboardProvider
 * owner.
 */
package at.galvevio.android.meina1.providers.common;

import app.format.PriceFormatter;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

import org.koin.core.component.KoinComponent;
import org.koin.core.component.KoinScopeComponent;

public final class ServiceLocatorProvider implements Function0<PriceFormatter> {
    public final DashboardProvider owner;

    public ServiceLocatorProvider(DashboardProvider dashboardProvider) {
        this.owner = dashboardProvider;
    }

    @Override
    public final PriceFormatter invoke() {
        // The owner's own scope is searched if it is a KoinScopeComponent, otherwise the root
        // scope; the lookup carries no qualifier and no parameters.
        if ((Object) owner instanceof KoinScopeComponent) {
            return ((KoinScopeComponent) (Object) owner).getScope().get(Reflection.getOrCreateKotlinClass(PriceFormatter.class), null, null);
        }
        return KoinComponent.DefaultImpls.getKoin(owner).getScopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(PriceFormatter.class), null, null);
    }
}
