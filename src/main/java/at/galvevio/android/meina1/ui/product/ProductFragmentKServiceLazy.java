/*
 * No-argument function that, each time invoke runs, gets the ProductFragment's Koin scope and
 * gives its a method the Kotlin class of CardsForScreenProvider and two nulls. The result is
 * returned as Object and nothing is cached.
 */
package at.galvevio.android.meina1.ui.product;

import at.galvevio.android.meina1.providers.common.CardsForScreenProvider;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

import support.KoinScopeComponentExt;

public final class ProductFragmentKServiceLazy implements Function0 {
    public final ProductFragment fragment;

    public ProductFragmentKServiceLazy(ProductFragment productFragment) {
        this.fragment = productFragment;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return KoinScopeComponentExt.getScope(fragment)
                .a(Reflection.getOrCreateKotlinClass(CardsForScreenProvider.class), null, null);
    }
}
