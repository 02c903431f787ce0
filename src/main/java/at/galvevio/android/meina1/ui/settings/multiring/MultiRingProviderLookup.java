/*
 * Lazy lookup callback that returns the CallProvider from the Koin scope of the multiring overview
 * fragment, resolving it again each time invoke is called.
 */
package at.galvevio.android.meina1.ui.settings.multiring;

import at.galvevio.android.meina1.providers.mobile.CallProvider;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

public final class MultiRingProviderLookup implements Function0 {

    /**
     * Only the fragment is kept here; the scope is not touched until invoke runs.
     */
    public final MultiRingOverviewFragment fragment;

    public MultiRingProviderLookup(MultiRingOverviewFragment multiRingOverviewFragment) {
        this.fragment = multiRingOverviewFragment;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // resolves the provider from the fragment's dependency scope
        return org.koin.android.ext.android.AndroidKoinScopeExtKt.getKoinScope(this.fragment).get(Reflection.getOrCreateKotlinClass(CallProvider.class), null, null);
    }
}
