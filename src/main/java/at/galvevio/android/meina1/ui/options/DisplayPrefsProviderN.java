/*
 * Resolves the SessionManager from the Koin scope of the cancel option fragment, wrapped as a
 * Kotlin Function0 so the lookup waits until invoke.
 */
package at.galvevio.android.meina1.ui.options;

import org.koin.android.ext.android.AndroidKoinScopeExtKt;
import session.SessionManager;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

public final class DisplayPrefsProviderN implements Function0 {
    public final CancelOptionFragment lazyOrNull;

    public DisplayPrefsProviderN(CancelOptionFragment cancelOptionFragment) {
        this.lazyOrNull = cancelOptionFragment;
    }

    @Override
    public final Object invoke() {
        // The null arguments select the unnamed SessionManager definition.
        return AndroidKoinScopeExtKt.getKoinScope(this.lazyOrNull).get(Reflection.getOrCreateKotlinClass(SessionManager.class), null, null);
    }
}
