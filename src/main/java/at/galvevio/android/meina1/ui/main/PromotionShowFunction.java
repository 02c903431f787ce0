/*
 * Shows the promotion overlay for whatever promotionModel the owning DashboardFragment holds when
 * it is invoked. It does nothing if no model is set.
 */
package at.galvevio.android.meina1.ui.main;

import at.galvevio.android.meina1.providers.common.model.dashboard.DashboardPromotionModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class PromotionShowFunction implements Function0 {

    public final DashboardFragment owner;

    public PromotionShowFunction(DashboardFragment owner) {
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        // Read into a local so the null check and the call use the same value.
        DashboardPromotionModel promotionModel = owner.promotionModel;
        if (promotionModel != null) {
            owner.showPromotionOverlay(promotionModel);
        }
        return Unit.INSTANCE;
    }
}
