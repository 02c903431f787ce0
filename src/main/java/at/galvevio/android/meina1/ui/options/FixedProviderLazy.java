/*
 * Resolves the FixedOptionsProvider from the Koin scope of the active fixed options fragment, as a
 * typed Kotlin Function0 so the lookup runs only when invoked.
 */
package at.galvevio.android.meina1.ui.options;

import at.galvevio.android.meina1.providers.fixed.FixedOptionsProvider;

import org.koin.android.ext.android.AndroidKoinScopeExtKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

public final class FixedProviderLazy implements Function0<FixedOptionsProvider> {
    public final ActiveOptionsFixedFragment fragment;

    public FixedProviderLazy(ActiveOptionsFixedFragment activeOptionsFixedFragment) {
        this.fragment = activeOptionsFixedFragment;
    }

    @Override
    public final FixedOptionsProvider invoke() {
        // Typed return, so callers get a FixedOptionsProvider without a cast; the null arguments
        // select the unnamed definition.
        return AndroidKoinScopeExtKt.getKoinScope(this.fragment).get(Reflection.getOrCreateKotlinClass(FixedOptionsProvider.class), null, null);
    }
}
