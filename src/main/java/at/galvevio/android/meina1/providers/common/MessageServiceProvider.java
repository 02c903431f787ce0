/*
 * Resolves a DeviceInfoFetcher from Koin on each invoke on behalf of a DashboardProvider owner.
 */
package at.galvevio.android.meina1.providers.common;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

import org.koin.core.component.KoinComponent;
import org.koin.core.component.KoinScopeComponent;

public final class MessageServiceProvider implements Function0<DeviceInfoFetcher> {
    public final DashboardProvider owner;

    public MessageServiceProvider(DashboardProvider dashboardProvider) {
        this.owner = dashboardProvider;
    }

    @Override
    public final DeviceInfoFetcher invoke() {
        DashboardProvider dashboardProvider = this.owner;
        // A DashboardProvider that is also a KoinScopeComponent resolves DeviceInfoFetcher from
        // its own scope. Otherwise the root scope answers, with no qualifier or parameters, and an
        // absent definition makes Koin throw.
        if ((Object) dashboardProvider instanceof KoinScopeComponent) {
            return ((KoinScopeComponent) (Object) dashboardProvider).getScope().get(Reflection.getOrCreateKotlinClass(DeviceInfoFetcher.class), null, null);
        }
        return KoinComponent.DefaultImpls.getKoin(dashboardProvider).getScopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(DeviceInfoFetcher.class), null, null);
    }
}
