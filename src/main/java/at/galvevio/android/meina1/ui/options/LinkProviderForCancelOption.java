/*
 * Resolves the LinkProvider from the Koin scope of the cancel option fragment, wrapped as a Kotlin
 * Function0 that fetches it on demand.
 */
package at.galvevio.android.meina1.ui.options;

import at.galvevio.android.meina1.providers.common.LinkProvider;

import org.koin.android.ext.android.AndroidKoinScopeExtKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

public final class LinkProviderForCancelOption implements Function0 {
    public final CancelOptionFragment fragment;

    public LinkProviderForCancelOption(CancelOptionFragment cancelOptionFragment) {
        this.fragment = cancelOptionFragment;
    }

    @Override
    public final Object invoke() {
        // Each invoke repeats the lookup with no qualifier and no parameters.
        return AndroidKoinScopeExtKt.getKoinScope(this.fragment).get(Reflection.getOrCreateKotlinClass(LinkProvider.class), null, null);
    }
}
