/*
 * Supplier for the fragment: each invoke asks the fragment's Koin scope, obtained through
 * AppUtils.getKoinScope, for a PdfDownloadUtil. It returns the result as an untyped Object, so
 * callers must cast it.
 */
package at.galvevio.android.meina1.ui.core.views;

import app.tariff.AppUtils;

import at.galvevio.android.meina1.util.PdfDownloadUtil;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

public final class DeezerServiceLookup implements Function0 {
    public final DeezerFragment fragment;

    public DeezerServiceLookup(DeezerFragment deezerFragment) {
        this.fragment = deezerFragment;
    }

    @Override
    public final Object invoke() {
        return AppUtils.getKoinScope(this.fragment).a(Reflection.getOrCreateKotlinClass(PdfDownloadUtil.class), null, null);
    }
}
