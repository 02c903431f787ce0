/*
 * On click, picks a product fragment from the subscription's type, wires it to the
 * DashboardProvider's product-details and free-units controllers, and shows it in the given
 * ContentManager. For subscriptions with a Netflix price adjustment link, it also flags the
 * dashboard fragment to refresh when it resumes.
 */
package at.galvevio.android.meina1.providers.common;

import at.galvevio.android.meina1.mwc.service.dash.DashboardSubscriptionData;
import at.galvevio.android.meina1.mwc.service.dash.DashboardSubscriptionType;
import at.galvevio.android.meina1.ui.core.ContentManager;
import at.galvevio.android.meina1.ui.main.DashboardFragment;
import at.galvevio.android.meina1.ui.product.CanalPlusProductScreen;
import at.galvevio.android.meina1.ui.product.ProductOttFragment;
import at.galvevio.android.meina1.ui.product.ProductOttNetflixFragment;
import at.galvevio.android.meina1.ui.product.ProductEidFragment;
import at.galvevio.android.meina1.ui.product.ProductFragment;
import at.galvevio.android.meina1.util.UiExtensionsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class SubscriptionTypeClickHandler implements Function1 {
    public final DashboardSubscriptionData subscription;
    public final DashboardProvider dashboardProvider;
    public final ContentManager bottomSheetScreen;

    public SubscriptionTypeClickHandler(DashboardSubscriptionData dashboardSubscriptionData, DashboardProvider dashboardProvider, ContentManager bottomSheetScreen) {
        this.subscription = dashboardSubscriptionData;
        this.dashboardProvider = dashboardProvider;
        this.bottomSheetScreen = bottomSheetScreen;
    }

    /**
     * The view argument is not used; the handler works only from the subscription it was built
     * with.
     */
    @Override
    public final Object invoke(Object view) {
        ProductFragment xploreTvFragment;
        // The type is read once and compared by identity against enum constants.
        DashboardSubscriptionType dashboardSubscriptionType = subscription.getType();
        // Every type other than Canal+, EID and Netflix, a null type included, falls through to
        // ProductOttFragment.
        if (dashboardSubscriptionType == DashboardSubscriptionType.CANAL_PLUS) {
            // Each branch result is held as a ProductFragment, so every fragment chosen here must
            // extend ProductFragment.
            xploreTvFragment = new CanalPlusProductScreen();
        } else if (dashboardSubscriptionType == DashboardSubscriptionType.EID) {
            xploreTvFragment = new ProductEidFragment();
        } else if (dashboardSubscriptionType == DashboardSubscriptionType.NETFLIX) {
            xploreTvFragment = new ProductOttNetflixFragment();
        } else {
            xploreTvFragment = new ProductOttFragment();
        }
        // Both controllers are set before the fragment reaches showFragment, so the fragment
        // already has them when it is shown.
        xploreTvFragment.setHostListener(dashboardProvider.getProductDetailsController());
        xploreTvFragment.setFreeUnitsCallback(dashboardProvider.getFreeUnitsController());
        // For example, a subscription whose associated name passes hasText sends true; any other
        // name sends false, along with its billable user, exactly as the detail handler does.
        boolean has_associated_name = UiExtensionsKt.hasText(subscription.getAssociatedName());
        String billableUser = subscription.getBillableUser();
        DashboardProvider.showFragment(dashboardProvider, bottomSheetScreen, xploreTvFragment, has_associated_name, null, billableUser, 40);
        // Only a non-null Netflix price adjustment link sets the refresh flag; with a null link
        // the dashboard is left as it is.
        if (subscription.getNetflixPriceAdjustmentLink() != null) {
            // A non-null controller must be a DashboardFragment for the cast below; a null one
            // skips the flag.
            CommonMarker mVersion = dashboardProvider.getDashboardCardController();
            if (mVersion != null) {
                ((DashboardFragment) mVersion).refreshOnResume = true;
            }
        }
        return Unit.INSTANCE;
    }
}
