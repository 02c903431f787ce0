/*
 * Resolves the MiddlewareContext from Koin on behalf of a ShortcutHelper, as a no-argument
 * function meant for deferred lookup.
 */
package at.galvevio.android.meina1.util;

import at.galvevio.android.meina1.mwc.core.MiddlewareContext;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

import org.koin.core.component.KoinComponent;
import org.koin.core.component.KoinScopeComponent;
import org.koin.core.scope.Scope;

public final class CoreServiceLazy implements Function0<MiddlewareContext> {
    public final ShortcutHelper component;

    public CoreServiceLazy(ShortcutHelper shortcutHelper) {
        this.component = shortcutHelper;
    }

    @Override
    public final MiddlewareContext invoke() {
        Scope scope;
        // A ShortcutHelper with its own Koin scope is resolved there; otherwise the global root
        // scope is used.
        if ((Object) component instanceof KoinScopeComponent) {
            scope = ((KoinScopeComponent) (Object) component).getScope();
        } else {
            scope = KoinComponent.DefaultImpls.getKoin(component).getScopeRegistry().getRootScope();
        }
        // Lookup is by type alone, with no qualifier and no parameters.
        return scope.get(Reflection.getOrCreateKotlinClass(MiddlewareContext.class), null, null);
    }
}
