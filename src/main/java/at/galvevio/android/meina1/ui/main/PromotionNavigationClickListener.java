/*
 * Opens the stored promotion's overlay on the owning DashboardFragment when clicked, then records
 * a click_nav analytics event.
 */
package at.galvevio.android.meina1.ui.main;

import android.view.View;

import analytics2.AnalyticsHelper;
import at.galvevio.android.meina1.providers.common.model.dashboard.DashboardPromotionModel;

public final class PromotionNavigationClickListener implements View.OnClickListener {

    public final DashboardFragment owner;
    public final DashboardPromotionModel promotion;

    public PromotionNavigationClickListener(DashboardFragment owner, DashboardPromotionModel promotion) {
        this.owner = owner;
        this.promotion = promotion;
    }

    @Override
    public final void onClick(View v) {
        // The overlay is requested before tracking.
        owner.showPromotionOverlay(promotion);
        // Analytics are fetched from the owner at click time rather than kept by the listener.
        AnalyticsHelper analytics = owner.getAnalytics();
        promotion.getId();
        AnalyticsHelper.trackEvent(analytics, "click_nav");
    }
}
