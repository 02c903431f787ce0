/*
 * No-argument function that, on each invoke, takes the Koin scope of a BuyCyberProtectionFragment2
 * and passes the Kotlin class of CyberProtectionProvider with two null arguments to that scope's a
 * method. The result is returned as Object and nothing is cached between calls.
 */
package at.galvevio.android.meina1.ui.product;

import at.galvevio.android.meina1.providers.common.CyberProtectionProvider;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

import support.KoinScopeComponentExt;

public final class ProductSecondFragmentCommonServiceLazy implements Function0 {
    public final BuyCyberProtectionFragment2 fragment;

    public ProductSecondFragmentCommonServiceLazy(BuyCyberProtectionFragment2 buyCyberProtectionFragment2) {
        this.fragment = buyCyberProtectionFragment2;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return KoinScopeComponentExt.getScope(fragment)
                .a(Reflection.getOrCreateKotlinClass(CyberProtectionProvider.class), null, null);
    }
}
