/*
 * Resolves PdfDownloadUtil from the Koin scope of the redeemed voucher PDF fragment whenever
 * invoke is called, with no qualifier and no parameters.
 */
package at.galvevio.android.meina1.ui.smile;

import at.galvevio.android.meina1.util.PdfDownloadUtil;

import app.tariff.AppUtils;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

public final class SmileHostServiceProvider implements Function0 {

    public final SmileVoucherRedeemedPdfFragment owner;

    public SmileHostServiceProvider(SmileVoucherRedeemedPdfFragment smileVoucherRedeemedPdfFragment) {
        this.owner = smileVoucherRedeemedPdfFragment;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Unlike the smartphone insurance providers, this resolves the scope through
        // AppUtils.getKoinScope.
        return AppUtils.getKoinScope(this.owner).get(Reflection.getOrCreateKotlinClass(PdfDownloadUtil.class), null, null);
    }
}
