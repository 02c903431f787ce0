/*
 * Returns a PdfDownloadUtil, resolved on each invoke by calling a on the scope that
 * KoinExtensions.getKoinScope finds for MyCyberProtectionFragment, with the two remaining
 * arguments null.
 */
package at.galvevio.android.meina1.ui.product;

import at.galvevio.android.meina1.util.PdfDownloadUtil;

import tariff.KoinExtensions;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

public final class UtilProviderFactory implements Function0 {
    public final MyCyberProtectionFragment owner;

    public UtilProviderFactory(final MyCyberProtectionFragment owner) {
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        return KoinExtensions.getKoinScope(this.owner).a(Reflection.getOrCreateKotlinClass(PdfDownloadUtil.class), null, null);
    }
}
