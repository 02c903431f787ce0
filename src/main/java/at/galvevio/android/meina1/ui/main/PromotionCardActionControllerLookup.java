/*
 * Looks up CardActionController in the DashboardPromotionOverlayFragment's Koin scope on every
 * invoke and returns it untyped.
 */
package at.galvevio.android.meina1.ui.main;

import at.galvevio.android.meina1.app.controller.CardActionController;
import app.tariff.AppUtils;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

public final class PromotionCardActionControllerLookup implements Function0 {

    public final DashboardPromotionOverlayFragment owner;

    public PromotionCardActionControllerLookup(DashboardPromotionOverlayFragment owner) {
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        // The null qualifier and null parameters pick the unnamed CardActionController definition
        // in that fragment's scope.
        return AppUtils.getKoinScope(owner).get(Reflection.getOrCreateKotlinClass(CardActionController.class), null, null);
    }
}
