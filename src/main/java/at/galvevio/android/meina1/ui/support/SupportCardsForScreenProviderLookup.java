/*
 * Wraps the CardsForScreenProvider lookup for SupportFragment in a no-argument Kotlin function.
 * Nothing is resolved until invoke runs, and no result is cached for later calls.
 */
package at.galvevio.android.meina1.ui.support;

import app.tariff.AppUtils;

import at.galvevio.android.meina1.providers.common.CardsForScreenProvider;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

/**
 * Each invoke resolves CardsForScreenProvider from the fragment's Koin scope, with no qualifier or
 * parameters.
 */
public final class SupportCardsForScreenProviderLookup implements Function0<CardsForScreenProvider> {
    public final SupportFragment fragment;

    public SupportCardsForScreenProviderLookup(SupportFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final CardsForScreenProvider invoke() {
        // The two nulls mean no qualifier and no parameters, so the default definition answers;
        // the cast only retypes the generic value.
        return (CardsForScreenProvider) AppUtils.getKoinScope(this.fragment).get(Reflection.getOrCreateKotlinClass(CardsForScreenProvider.class), null, null);
    }
}
