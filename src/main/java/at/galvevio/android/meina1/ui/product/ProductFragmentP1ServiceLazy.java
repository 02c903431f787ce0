/*
 * No-argument function that, on each invoke, takes the Koin scope of the ProductFragment and
 * passes the Kotlin class of SubscriptionViewMapper with two null arguments to the scope's a
 * method. The result is returned untyped and is not stored.
 */
package at.galvevio.android.meina1.ui.product;

import at.galvevio.android.meina1.providers.common.SubscriptionViewMapper;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

import support.KoinScopeComponentExt;

public final class ProductFragmentP1ServiceLazy implements Function0 {
    public final ProductFragment fragment;

    public ProductFragmentP1ServiceLazy(ProductFragment productFragment) {
        this.fragment = productFragment;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return KoinScopeComponentExt.getScope(fragment)
                .a(Reflection.getOrCreateKotlinClass(SubscriptionViewMapper.class), null,
                null);
    }
}
