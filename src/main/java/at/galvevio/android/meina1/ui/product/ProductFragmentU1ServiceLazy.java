/*
 * No-argument function that, on every invoke, takes the ProductFragment's Koin scope and hands the
 * Kotlin class of PriceFormatter with two nulls to its a method, returning the result untyped.
 */
package at.galvevio.android.meina1.ui.product;

import app.format.PriceFormatter;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

import support.KoinScopeComponentExt;

public final class ProductFragmentU1ServiceLazy implements Function0 {
    public final ProductFragment fragment;

    public ProductFragmentU1ServiceLazy(ProductFragment productFragment) {
        this.fragment = productFragment;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return KoinScopeComponentExt.getScope(fragment).a(Reflection.getOrCreateKotlinClass(PriceFormatter.class), null, null);
    }
}
