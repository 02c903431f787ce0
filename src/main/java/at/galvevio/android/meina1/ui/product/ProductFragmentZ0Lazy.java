/*
 * No-argument function that, on every invoke, gets the ProductFragment's Koin scope and passes the
 * Kotlin class of ServiceCache with two nulls to its a method, returning the result untyped.
 */
package at.galvevio.android.meina1.ui.product;

import app.cache.ServiceCache;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

import support.KoinScopeComponentExt;

public final class ProductFragmentZ0Lazy implements Function0 {
    public final ProductFragment fragment;

    public ProductFragmentZ0Lazy(ProductFragment productFragment) {
        this.fragment = productFragment;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return KoinScopeComponentExt.getScope(fragment).a(Reflection.getOrCreateKotlinClass(ServiceCache.class), null, null);
    }
}
