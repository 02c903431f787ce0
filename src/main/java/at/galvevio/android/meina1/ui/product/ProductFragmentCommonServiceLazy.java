/*
 * No-argument function that, on every invoke, takes the ProductFragment's Koin scope and passes
 * the Kotlin class of CyberProtectionProvider with two null arguments to that scope's a method. It
 * returns the result untyped and keeps no value between calls.
 */
package at.galvevio.android.meina1.ui.product;

import at.galvevio.android.meina1.providers.common.CyberProtectionProvider;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

import support.KoinScopeComponentExt;

public final class ProductFragmentCommonServiceLazy implements Function0 {
    public final ProductFragment fragment;

    public ProductFragmentCommonServiceLazy(ProductFragment productFragment) {
        this.fragment = productFragment;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return KoinScopeComponentExt.getScope(fragment)
                .a(Reflection.getOrCreateKotlinClass(CyberProtectionProvider.class), null, null);
    }
}
