/*
 * Wraps the AnalyticsHelper lookup as a Kotlin Function0 for ShopFinderDetailsFragment. No
 * instance is kept, so each call returns whatever the dialog's scope yields then.
 */
package at.galvevio.android.meina1.ui.shop;

import analytics2.AnalyticsHelper;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

import app.tariff.AppUtils;

/**
 * Looks up AnalyticsHelper in the dialog's Koin scope each time it is invoked.
 */
public final class ShopDetailsAnalyticsHelperProvider implements Function0<AnalyticsHelper> {
    public final ShopFinderDetailsFragment dialog;

    public ShopDetailsAnalyticsHelperProvider(final ShopFinderDetailsFragment dialog) {
        this.dialog = dialog;
    }

    @Override
    public final AnalyticsHelper invoke() {
        // A null qualifier and null parameters pick the unqualified definition; the cast only
        // retypes the generic result.
        return (AnalyticsHelper) AppUtils.getKoinScope(this.dialog).get(Reflection.getOrCreateKotlinClass(AnalyticsHelper.class), null, null);
    }
}
