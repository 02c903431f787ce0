/*
 * Resolves the MiddlewareContext from Koin for a MyInvoicesProvider whenever it is invoked, as a
 * Function0 usable for lazy injection.
 */
package at.galvevio.android.meina1.providers.common;

import at.galvevio.android.meina1.mwc.core.MiddlewareContext;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

import org.koin.core.component.KoinComponent;
import org.koin.core.component.KoinScopeComponent;
import org.koin.core.scope.Scope;

public final class CoreServiceProvider
        implements Function0<MiddlewareContext> {

    /**
     * Provider that decides which Koin scope is searched.
     */
    public final MyInvoicesProvider owner;

    public CoreServiceProvider(MyInvoicesProvider myInvoicesProvider) {
        this.owner = myInvoicesProvider;
    }

    @Override
    public final MiddlewareContext invoke() {
        // A scoped owner supplies its own scope; any other owner falls back to the root scope of
        // the Koin instance it reports.
        Scope scope = (owner instanceof KoinScopeComponent) ?
                ((KoinScopeComponent) owner).getScope() :
                KoinComponent.DefaultImpls.getKoin(owner).getScopeRegistry()
                        .getRootScope();
        // Resolves by class alone, with no qualifier and no parameters; a missing definition makes
        // Koin throw.
        return scope.get(Reflection.getOrCreateKotlinClass(MiddlewareContext.class), null, null);
    }
}
