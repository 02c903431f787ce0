/*
 * No-argument function that, on every invoke, gets the ProductFragment's Koin scope and passes the
 * Kotlin class of DurationFormatter and two nulls to its a method, returning the result as Object.
 */
package at.galvevio.android.meina1.ui.product;

import app.format.DurationFormatter;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

import support.KoinScopeComponentExt;

public final class ProductFragmentU1FServiceLazy implements Function0 {
    public final ProductFragment fragment;

    public ProductFragmentU1FServiceLazy(ProductFragment productFragment) {
        this.fragment = productFragment;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return KoinScopeComponentExt.getScope(fragment).a(Reflection.getOrCreateKotlinClass(DurationFormatter.class), null, null);
    }
}
