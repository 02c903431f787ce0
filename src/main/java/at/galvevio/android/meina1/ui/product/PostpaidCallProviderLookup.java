/*
 * Gives the postpaid product fragment a Function0 that yields its CallProvider. Each invoke
 * resolves it afresh from the fragment's Koin scope.
 */
package at.galvevio.android.meina1.ui.product;

import app.tariff.AppUtils;
import tariff.KoinExtensions;

import at.galvevio.android.meina1.providers.mobile.CallProvider;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

/**
 * Deferred lookup keyed to CallProvider.class in the fragment's Koin scope. Nothing runs until
 * invoke().
 */
public final class PostpaidCallProviderLookup implements Function0 {
    public final ProductPostpaidFragment owner;

    public PostpaidCallProviderLookup(final ProductPostpaidFragment owner) {
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        // A null qualifier and null parameters request the unnamed CallProvider binding, and the
        // result is returned untyped as Object.
        return KoinExtensions.getKoinScope(this.owner).get(Reflection.getOrCreateKotlinClass(CallProvider.class), null, null);
    }
}
