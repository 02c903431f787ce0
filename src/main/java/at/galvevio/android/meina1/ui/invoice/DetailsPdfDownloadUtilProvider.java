/*
 * Defers getting PdfDownloadUtil until invoke, then asks the Koin instance reached from the
 * fragment, whose get resolves in the root scope.
 */
package at.galvevio.android.meina1.ui.invoice;

import at.galvevio.android.meina1.util.PdfDownloadUtil;
import app.tariff.AppUtils;

import org.koin.android.ext.android.ComponentCallbackExtKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

/**
 * Hands out PdfDownloadUtil from the details fragment's Koin scope, without qualifier or
 * parameters.
 */
public final class DetailsPdfDownloadUtilProvider implements Function0<PdfDownloadUtil> {

    /**
     * Stores the fragment only; no lookup happens here.
     */
    public DetailsPdfDownloadUtilProvider(MyInvoicesDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final PdfDownloadUtil invoke() {
        // Each call repeats the lookup, and nothing is cached in this object.
        return ComponentCallbackExtKt.getKoin(this.fragment).get(Reflection.getOrCreateKotlinClass(PdfDownloadUtil.class), null, null);
    }

    public final MyInvoicesDetailsFragment fragment;
}
