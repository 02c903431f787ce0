/*
 * Looks up the LinkService in Koin when invoked, using the DashboardProvider owner's scope if it
 * has one.
 */
package at.galvevio.android.meina1.providers.common;

import at.galvevio.android.meina1.mwc.service.LinkService;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

import org.koin.core.component.KoinComponent;
import org.koin.core.component.KoinScopeComponent;

public final class LinkServiceProvider implements Function0<LinkService> {
    public final DashboardProvider owner;

    public LinkServiceProvider(DashboardProvider dashboardProvider) {
        this.owner = dashboardProvider;
    }

    @Override
    public final LinkService invoke() {
        // Without a scope of its own, the owner reaches the root scope through its KoinComponent
        // defaults; Koin fails the call if LinkService has no definition there.
        if ((Object) owner instanceof KoinScopeComponent) {
            return ((KoinScopeComponent) (Object) owner).getScope().get(Reflection.getOrCreateKotlinClass(LinkService.class), null, null);
        }
        return KoinComponent.DefaultImpls.getKoin(owner).getScopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(LinkService.class), null, null);
    }
}
