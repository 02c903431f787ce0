/*
 * Resolves AnalyticsHelper from the Koin scope of the owning DashboardPromotionOverlayFragment
 * each time it is invoked.
 */
package at.galvevio.android.meina1.ui.main;

import analytics2.AnalyticsHelper;
import app.tariff.AppUtils;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

public final class PromotionAnalyticsHelperLookup implements Function0 {

    public final DashboardPromotionOverlayFragment owner;

    public PromotionAnalyticsHelperLookup(DashboardPromotionOverlayFragment owner) {
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        // The default definition is requested by Kotlin class, with no qualifier and no
        // parameters. Callers cast the Object result.
        return AppUtils.getKoinScope(owner).get(Reflection.getOrCreateKotlinClass(AnalyticsHelper.class), null, null);
    }
}
