/*
 * Gives the voucher activity its VoucherPortalProvider, resolved from the activity's Koin scope
 * each time invoke runs.
 */
package at.galvevio.android.meina1.ui.smile;

import at.galvevio.android.meina1.providers.common.VoucherPortalProvider;

import app.tariff.AppUtils;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

public final class SmileVoucherServiceProvider implements Function0 {

    public final SmileVoucherActivity owner;

    public SmileVoucherServiceProvider(SmileVoucherActivity smileVoucherActivity) {
        this.owner = smileVoucherActivity;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Null qualifier and null parameters mean the default VoucherPortalProvider definition is
        // used.
        return AppUtils.getKoinScope(this.owner).get(Reflection.getOrCreateKotlinClass(VoucherPortalProvider.class), null, null);
    }
}
