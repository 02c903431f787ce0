/*
 * On click, shows a ProductXploreTvFragment for one subscription in the given ContentManager
 * through the DashboardProvider, wired to the provider's product-details and free-units
 * controllers.
 */
package at.galvevio.android.meina1.providers.common;

import at.galvevio.android.meina1.mwc.service.dash.DashboardSubscriptionData;
import at.galvevio.android.meina1.ui.core.ContentManager;
import at.galvevio.android.meina1.ui.product.ProductFragment;
import at.galvevio.android.meina1.ui.product.ProductXploreTvFragment;
import at.galvevio.android.meina1.util.UiExtensionsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class SubscriptionDetailClickHandler implements Function1 {
    public final ContentManager bottomSheetScreen;
    public final DashboardSubscriptionData subscription;
    public final DashboardProvider dashboardProvider;

    public SubscriptionDetailClickHandler(DashboardSubscriptionData dashboardSubscriptionData, DashboardProvider dashboardProvider, ContentManager bottomSheetScreen) {
        this.dashboardProvider = dashboardProvider;
        this.bottomSheetScreen = bottomSheetScreen;
        this.subscription = dashboardSubscriptionData;
    }

    /**
     * The view argument is ignored, and the result is always Unit.
     */
    @Override
    public final Object invoke(Object view) {
        // The fragment type is fixed here whatever the subscription's type;
        // SubscriptionTypeClickHandler is the one that picks a fragment by type.
        ProductFragment screen = new ProductXploreTvFragment();
        screen.setHostListener(dashboardProvider.getProductDetailsController());
        screen.setFreeUnitsCallback(dashboardProvider.getFreeUnitsController());
        // The flag is true only when hasText accepts the associated name; the flag and the
        // billable user are the only subscription data passed on.
        boolean has_associated_name = UiExtensionsKt.hasText(subscription.getAssociatedName());
        String billableUser = subscription.getBillableUser();
        // The null and the 40 are passed as given to the helper, with the provider as its first
        // argument.
        DashboardProvider.showFragment(dashboardProvider, bottomSheetScreen, screen, has_associated_name, null, billableUser, 40);
        return Unit.INSTANCE;
    }
}
