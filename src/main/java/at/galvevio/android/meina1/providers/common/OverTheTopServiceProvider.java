/*
 * Resolves the OverTheTopService from Koin each time it is invoked, searching the
 * DashboardProvider owner's scope when it has one.
 */
package at.galvevio.android.meina1.providers.common;

import at.galvevio.android.meina1.mwc.service.OverTheTopService;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

import org.koin.core.component.KoinComponent;
import org.koin.core.component.KoinScopeComponent;

public final class OverTheTopServiceProvider implements Function0<OverTheTopService> {
    public final DashboardProvider owner;

    public OverTheTopServiceProvider(DashboardProvider dashboardProvider) {
        this.owner = dashboardProvider;
    }

    @Override
    public final OverTheTopService invoke() {
        // Any owner that is not a KoinScopeComponent uses the root scope; the lookup asks for the
        // unqualified OverTheTopService with no parameters.
        if ((Object) owner instanceof KoinScopeComponent) {
            return ((KoinScopeComponent) (Object) owner).getScope().get(Reflection.getOrCreateKotlinClass(OverTheTopService.class), null, null);
        }
        return KoinComponent.DefaultImpls.getKoin(owner).getScopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(OverTheTopService.class), null, null);
    }
}
