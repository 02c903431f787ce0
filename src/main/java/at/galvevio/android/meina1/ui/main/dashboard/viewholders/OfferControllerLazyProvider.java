/*
 * Lazily supplies AppController to an offer view holder, resolving it through Koin only once
 * invoke is called.
 */
package at.galvevio.android.meina1.ui.main.dashboard.viewholders;

import at.galvevio.android.meina1.app.controller.AppController;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

import org.koin.core.component.KoinComponent;
import org.koin.core.component.KoinScopeComponent;

public final class OfferControllerLazyProvider implements Function0 {
    public final DashboardOfferViewHolder owner;

    public OfferControllerLazyProvider(DashboardOfferViewHolder dashboardOfferViewHolder) {
        this.owner = dashboardOfferViewHolder;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Each call does a fresh lookup with no qualifier or parameters. Whether the controller
        // instance is shared is decided by Koin's declaration, not here.
        DashboardOfferViewHolder owner = this.owner;
        // Uses the owner's own scope if it has one, else Koin's root scope.
        return ((Object) owner instanceof KoinScopeComponent ? ((KoinScopeComponent) (Object) owner).getScope()
                : KoinComponent.DefaultImpls.getKoin(owner).getScopeRegistry().getRootScope())
                .get(Reflection.getOrCreateKotlinClass(AppController.class), null, null);
    }
}
