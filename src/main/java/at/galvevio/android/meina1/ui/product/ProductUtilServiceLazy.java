/*
 * No-argument function that, on each invoke, takes the Koin scope of a
 * BuyCyberProtectionDetailFragment and passes the Kotlin class of PdfDownloadUtil with two nulls
 * to that scope's a method. It returns the result as Object and keeps nothing.
 */
package at.galvevio.android.meina1.ui.product;

import at.galvevio.android.meina1.util.PdfDownloadUtil;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

import support.KoinScopeComponentExt;

public final class ProductUtilServiceLazy implements Function0 {
    public final BuyCyberProtectionDetailFragment fragment;

    public ProductUtilServiceLazy(BuyCyberProtectionDetailFragment buyCyberProtectionDetailFragment) {
        this.fragment = buyCyberProtectionDetailFragment;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return KoinScopeComponentExt.getScope(fragment).a(Reflection.getOrCreateKotlinClass(PdfDownloadUtil.class), null, null);
    }
}
