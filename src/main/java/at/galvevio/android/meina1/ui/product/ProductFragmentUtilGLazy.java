/*
 * No-argument function that, each time it is invoked, gets the ProductFragment's Koin scope and
 * passes the Kotlin class of ProductNameUtility and two nulls to that scope's a method, returning
 * Object.
 */
package at.galvevio.android.meina1.ui.product;

import at.galvevio.android.meina1.util.ProductNameUtility;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

import support.KoinScopeComponentExt;

public final class ProductFragmentUtilGLazy implements Function0 {
    public final ProductFragment fragment;

    public ProductFragmentUtilGLazy(ProductFragment productFragment) {
        this.fragment = productFragment;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return KoinScopeComponentExt.getScope(fragment).a(Reflection.getOrCreateKotlinClass(ProductNameUtility.class), null, null);
    }
}
