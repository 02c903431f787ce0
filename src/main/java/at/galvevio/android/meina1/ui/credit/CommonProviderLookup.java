/*
 * Supplier for the credit fragment: each invoke asks the fragment's Koin scope, obtained through
 * KoinExtensions.getKoinScope, for a CardsForScreenProvider. It returns the result as an untyped
 * Object for the caller to cast.
 */
package at.galvevio.android.meina1.ui.credit;

import tariff.KoinExtensions;

import at.galvevio.android.meina1.providers.common.CardsForScreenProvider;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

public final class CommonProviderLookup implements Function0 {
    public final CreditFragment host;

    public CommonProviderLookup(CreditFragment fragment) {
        this.host = fragment;
    }

    @Override
    public final Object invoke() {
        return KoinExtensions.getKoinScope(this.host).a(Reflection.getOrCreateKotlinClass(CardsForScreenProvider.class), null, null);
    }
}
