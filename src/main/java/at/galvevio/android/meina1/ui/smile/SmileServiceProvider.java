/*
 * Supplies AnalyticsHelper to the voucher activity by looking it up in the activity's Koin scope
 * on each invoke call.
 */
package at.galvevio.android.meina1.ui.smile;

import analytics2.AnalyticsHelper;

import app.tariff.AppUtils;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

public final class SmileServiceProvider implements Function0 {

    public final SmileVoucherActivity owner;

    public SmileServiceProvider(SmileVoucherActivity smileVoucherActivity) {
        this.owner = smileVoucherActivity;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // The lookup passes no qualifier and no parameters, so only an unqualified AnalyticsHelper
        // definition matches.
        return AppUtils.getKoinScope(this.owner).get(Reflection.getOrCreateKotlinClass(AnalyticsHelper.class), null, null);
    }
}
