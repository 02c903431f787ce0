/*
 * Packages the HelpAndSupportProvider lookup as a Function0 owned by SupportFragment. The lookup
 * runs only when invoked, and no result is held between calls.
 */
package at.galvevio.android.meina1.ui.support;

import app.tariff.AppUtils;

import at.galvevio.android.meina1.providers.mobile.HelpAndSupportProvider;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

/**
 * Each invoke resolves HelpAndSupportProvider from the fragment's Koin scope, with no qualifier or
 * parameters.
 */
public final class SupportHelpAndSupportProviderLookup implements Function0<HelpAndSupportProvider> {
    public final SupportFragment fragment;

    public SupportHelpAndSupportProviderLookup(SupportFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final HelpAndSupportProvider invoke() {
        // A null qualifier and null parameters ask for the unqualified HelpAndSupportProvider
        // definition; the cast narrows the generic result.
        return (HelpAndSupportProvider) AppUtils.getKoinScope(this.fragment).get(Reflection.getOrCreateKotlinClass(HelpAndSupportProvider.class), null, null);
    }
}
