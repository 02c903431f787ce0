/*
 * Resolves the SessionManager from the Koin scope of the fixed option order fragment, as a Kotlin
 * Function0 that fetches it only when invoked.
 */
package at.galvevio.android.meina1.ui.options;

import org.koin.android.ext.android.AndroidKoinScopeExtKt;
import session.SessionManager;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

public final class DisplayPrefsProvider implements Function0 {
    public final OrderFixedOptionFragment lazyOrNull;

    public DisplayPrefsProvider(OrderFixedOptionFragment orderFixedOptionFragment) {
        this.lazyOrNull = orderFixedOptionFragment;
    }

    @Override
    public final Object invoke() {
        // Every call repeats the lookup with no qualifier and no parameters.
        return AndroidKoinScopeExtKt.getKoinScope(this.lazyOrNull).get(Reflection.getOrCreateKotlinClass(SessionManager.class), null, null);
    }
}
