/*
 * No-argument function that, on each invoke, takes the Koin scope of a
 * BuyCyberProtectionDetailFragment and passes the Kotlin class of CyberProtectionProvider with two
 * null arguments to that scope's a method. Nothing is cached, so every call repeats the lookup,
 * and the result comes back as Object for the caller to cast.
 */
package at.galvevio.android.meina1.ui.product;

import at.galvevio.android.meina1.providers.common.CyberProtectionProvider;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

import support.KoinScopeComponentExt;

public final class ProductCommonServiceLazy implements Function0 {
    public final BuyCyberProtectionDetailFragment fragment;

    public ProductCommonServiceLazy(BuyCyberProtectionDetailFragment buyCyberProtectionDetailFragment) {
        this.fragment = buyCyberProtectionDetailFragment;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return KoinScopeComponentExt.getScope(fragment)
                .a(Reflection.getOrCreateKotlinClass(CyberProtectionProvider.class), null, null);
    }
}
