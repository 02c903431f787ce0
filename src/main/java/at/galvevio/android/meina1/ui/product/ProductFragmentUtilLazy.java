/*
 * No-argument function that, on each invoke, takes the ProductFragment's Koin scope and gives its
 * a method the Kotlin class of FreeUnitsUtility plus two nulls, returning the result as Object.
 */
package at.galvevio.android.meina1.ui.product;

import at.galvevio.android.meina1.util.FreeUnitsUtility;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

import support.KoinScopeComponentExt;

public final class ProductFragmentUtilLazy implements Function0 {
    public final ProductFragment fragment;

    public ProductFragmentUtilLazy(ProductFragment productFragment) {
        this.fragment = productFragment;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return KoinScopeComponentExt.getScope(fragment).a(Reflection.getOrCreateKotlinClass(FreeUnitsUtility.class), null, null);
    }
}
