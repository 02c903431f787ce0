/*
 * Packages the SupportProvider lookup as a Function0 for SupportFragment. The lookup is deferred
 * until invoke, and only the fragment reference is kept.
 */
package at.galvevio.android.meina1.ui.support;

import app.tariff.AppUtils;

import at.galvevio.android.meina1.providers.common.SupportProvider;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

/**
 * Each invoke resolves SupportProvider from the fragment's Koin scope, with no qualifier or
 * parameters.
 */
public final class SupportProviderLookup implements Function0<SupportProvider> {
    public final SupportFragment fragment;

    public SupportProviderLookup(SupportFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final SupportProvider invoke() {
        // Nulls for qualifier and parameters select the default SupportProvider definition; the
        // cast retypes the generic result.
        return (SupportProvider) AppUtils.getKoinScope(this.fragment).get(Reflection.getOrCreateKotlinClass(SupportProvider.class), null, null);
    }
}
