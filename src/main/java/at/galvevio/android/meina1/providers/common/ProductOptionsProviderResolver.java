/*
 * Resolves a ProductOptionsProvider from Koin for a DashboardProvider owner on each invoke;
 * nothing is cached between calls.
 */
package at.galvevio.android.meina1.providers.common;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

import org.koin.core.component.KoinComponent;
import org.koin.core.component.KoinScopeComponent;

public final class ProductOptionsProviderResolver implements Function0<ProductOptionsProvider> {
    public final DashboardProvider owner;

    public ProductOptionsProviderResolver(DashboardProvider dashboardProvider) {
        this.owner = dashboardProvider;
    }

    @Override
    public final ProductOptionsProvider invoke() {
        DashboardProvider dashboardProvider = this.owner;
        // If the owner has a Koin scope, the ProductOptionsProvider comes from there; otherwise it
        // comes from the root scope. Null qualifier and parameters select the plain definition,
        // and Koin throws when none is registered.
        if ((Object) dashboardProvider instanceof KoinScopeComponent) {
            return ((KoinScopeComponent) (Object) dashboardProvider).getScope().get(Reflection.getOrCreateKotlinClass(ProductOptionsProvider.class), null, null);
        }
        return KoinComponent.DefaultImpls.getKoin(dashboardProvider).getScopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(ProductOptionsProvider.class), null, null);
    }
}
