/*
 * Resolves the Android Context from Koin for a ProductNameUtility each time invoke is called.
 */
package at.galvevio.android.meina1.util;

import android.content.Context;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

import org.koin.core.component.KoinComponent;
import org.koin.core.component.KoinScopeComponent;
import org.koin.core.scope.Scope;

public final class KoinContextLazy implements Function0<Context> {
    public final ProductNameUtility component;

    public KoinContextLazy(ProductNameUtility productNameUtility) {
        this.component = productNameUtility;
    }

    @Override
    public final Context invoke() {
        Scope scope;
        // Prefers the component's own Koin scope when it has one, otherwise the global root scope.
        if ((Object) component instanceof KoinScopeComponent) {
            scope = ((KoinScopeComponent) (Object) component).getScope();
        } else {
            scope = KoinComponent.DefaultImpls.getKoin(component).getScopeRegistry().getRootScope();
        }
        // No qualifier or parameters are passed; Koin throws if no Context definition is reachable
        // from that scope.
        return scope.get(Reflection.getOrCreateKotlinClass(Context.class), null, null);
    }
}
