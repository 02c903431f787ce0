/*
 * Supplies the AnalyticsHelper for a ChangeInvoiceTypeActivity, resolving it from the Koin
 * container reached through that activity each time it is invoked.
 */
package at.galvevio.android.meina1.ui.invoice;

import analytics2.AnalyticsHelper;
import app.tariff.AppUtils;

import org.koin.android.ext.android.ComponentCallbackExtKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

public final class ChangeInvoiceTypeInjector implements Function0<AnalyticsHelper> {

    public final ChangeInvoiceTypeActivity activity;

    public ChangeInvoiceTypeInjector(final ChangeInvoiceTypeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final AnalyticsHelper invoke() {
        // The two nulls mean no qualifier and no parameters, so Koin must hold an unqualified
        // AnalyticsHelper definition or the lookup throws.
        return ComponentCallbackExtKt.getKoin(activity).get(Reflection.getOrCreateKotlinClass(AnalyticsHelper.class), null, null);
    }
}
