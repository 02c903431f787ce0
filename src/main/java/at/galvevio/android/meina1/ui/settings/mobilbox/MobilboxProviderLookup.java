/*
 * Lazy lookup callback that fetches the MobilboxProvider from the Koin scope tied to the overlay
 * fragment each time invoke is called.
 */
package at.galvevio.android.meina1.ui.settings.mobilbox;

import at.galvevio.android.meina1.providers.mobile.MobilboxProvider;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

public final class MobilboxProviderLookup implements Function0 {

    /**
     * Only the fragment is stored here. No lookup happens until invoke runs, so constructing this
     * object never touches the scope.
     */
    public final MobilboxOverlayFragment fragment;

    public MobilboxProviderLookup(MobilboxOverlayFragment mobilboxOverlayFragment) {
        this.fragment = mobilboxOverlayFragment;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // resolves the provider from the fragment's dependency scope
        return org.koin.android.ext.android.AndroidKoinScopeExtKt.getKoinScope(this.fragment).get(Reflection.getOrCreateKotlinClass(MobilboxProvider.class), null, null);
    }
}
