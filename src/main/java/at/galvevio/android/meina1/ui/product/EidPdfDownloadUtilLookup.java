/*
 * Lazily obtains a PdfDownloadUtil for ProductEidFragment. invoke calls get on the scope that
 * KoinExtensions.getKoinScope returns, with null for the other two arguments, and returns the
 * instance as an Object.
 */
package at.galvevio.android.meina1.ui.product;

import at.galvevio.android.meina1.util.PdfDownloadUtil;
import app.tariff.AppUtils;

import tariff.KoinExtensions;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

public final class EidPdfDownloadUtilLookup implements Function0 {
    public final ProductEidFragment owner;

    public EidPdfDownloadUtilLookup(final ProductEidFragment owner) {
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        return KoinExtensions.getKoinScope(this.owner).get(Reflection.getOrCreateKotlinClass(PdfDownloadUtil.class), null, null);
    }
}
