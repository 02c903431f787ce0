/*
 * Lazy lookup callback that returns the CallProvider from the Koin scope of the add/edit multiring
 * device fragment. It works like MultiRingProviderLookup but is tied to that fragment's scope.
 */
package at.galvevio.android.meina1.ui.settings.multiring;

import at.galvevio.android.meina1.providers.mobile.CallProvider;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

public final class MultiRingServiceLookup implements Function0 {

    /**
     * The lookup happens at invoke time, not at construction.
     */
    public final AddOrEditMultiringDeviceFragment fragment;

    public MultiRingServiceLookup(AddOrEditMultiringDeviceFragment multiringDeviceFragment) {
        this.fragment = multiringDeviceFragment;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // resolves the provider from the fragment's dependency scope
        return org.koin.android.ext.android.AndroidKoinScopeExtKt.getKoinScope(this.fragment).get(Reflection.getOrCreateKotlinClass(CallProvider.class), null, null);
    }
}
