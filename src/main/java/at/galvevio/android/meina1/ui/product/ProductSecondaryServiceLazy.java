/*
 * No-argument function that, on every invoke, gets the Koin scope of a
 * BuyCyberProtectionDetailFragment and hands the Kotlin class of ServiceCache plus two nulls to
 * its a method. It returns the result untyped.
 */
package at.galvevio.android.meina1.ui.product;

import app.cache.ServiceCache;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

import support.KoinScopeComponentExt;

public final class ProductSecondaryServiceLazy implements Function0 {
    public final BuyCyberProtectionDetailFragment fragment;

    public ProductSecondaryServiceLazy(BuyCyberProtectionDetailFragment buyCyberProtectionDetailFragment) {
        this.fragment = buyCyberProtectionDetailFragment;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return KoinScopeComponentExt.getScope(fragment).a(Reflection.getOrCreateKotlinClass(ServiceCache.class), null, null);
    }
}
