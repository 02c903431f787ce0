/*
 * Supplier for the credit fragment: each invoke asks the fragment's Koin scope, obtained through
 * KoinExtensions.getKoinScope, for a PriceFormatter. It returns the result as an untyped Object
 * for the caller to cast.
 */
package at.galvevio.android.meina1.ui.credit;

import tariff.KoinExtensions;

import app.format.PriceFormatter;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

public final class CreditServiceLookup implements Function0 {
    public final CreditFragment host;

    public CreditServiceLookup(CreditFragment fragment) {
        this.host = fragment;
    }

    @Override
    public final Object invoke() {
        return KoinExtensions.getKoinScope(this.host).a(Reflection.getOrCreateKotlinClass(PriceFormatter.class), null, null);
    }
}
