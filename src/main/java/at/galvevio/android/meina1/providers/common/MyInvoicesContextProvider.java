/*
 * Resolves an Android Context from Koin for a MyInvoicesProvider each time it is invoked, as a
 * Function0 usable for lazy injection.
 */
package at.galvevio.android.meina1.providers.common;

import android.content.Context;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

import org.koin.core.component.KoinComponent;
import org.koin.core.component.KoinScopeComponent;
import org.koin.core.scope.Scope;

public final class MyInvoicesContextProvider
        implements Function0<Context> {

    /**
     * Provider that decides which Koin scope is searched.
     */
    public final MyInvoicesProvider owner;

    public MyInvoicesContextProvider(MyInvoicesProvider myInvoicesProvider) {
        this.owner = myInvoicesProvider;
    }

    @Override
    public final Context invoke() {
        // A scoped owner supplies its own scope, and any other owner falls back to the root scope
        // of its Koin instance.
        Scope scope = (owner instanceof KoinScopeComponent) ?
                ((KoinScopeComponent) owner).getScope() :
                KoinComponent.DefaultImpls.getKoin(owner).getScopeRegistry()
                        .getRootScope();
        // Lookup by class with a null qualifier and no parameters; Koin throws if no Context
        // definition is reachable.
        return scope.get(Reflection.getOrCreateKotlinClass(Context.class), null, null);
    }
}
