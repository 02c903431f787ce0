/*
 * No-argument function whose invoke gets the Koin scope of a BuyCyberProtectionDetailFragment and
 * hands the Kotlin class of BrowserDialogHelper, plus two nulls, to that scope's a method,
 * returning the result as Object. Each invoke repeats this work and stores nothing.
 */
package at.galvevio.android.meina1.ui.product;

import at.galvevio.android.meina1.ui.core.BrowserDialogHelper;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

import support.KoinScopeComponentExt;

public final class ProductCoreServiceLazy implements Function0 {
    public final BuyCyberProtectionDetailFragment fragment;

    public ProductCoreServiceLazy(BuyCyberProtectionDetailFragment buyCyberProtectionDetailFragment) {
        this.fragment = buyCyberProtectionDetailFragment;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return KoinScopeComponentExt.getScope(fragment)
                .a(Reflection.getOrCreateKotlinClass(BrowserDialogHelper.class), null, null);
    }
}
