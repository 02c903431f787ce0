/*
 * Resolves a CardService from Koin for a SwipeProvider whenever it is invoked, as a Function0
 * usable for lazy injection.
 */
package at.galvevio.android.meina1.providers.common;

import at.galvevio.android.meina1.mwc.service.CardService;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

import org.koin.core.component.KoinComponent;
import org.koin.core.component.KoinScopeComponent;
import org.koin.core.scope.Scope;

public final class SwipeCardServiceProvider
        implements Function0<CardService> {

    /**
     * Provider whose scope, or whose Koin root scope, is searched.
     */
    public final SwipeProvider owner;

    public SwipeCardServiceProvider(SwipeProvider scopedSwipeProvider) {
        this.owner = scopedSwipeProvider;
    }

    @Override
    public final CardService invoke() {
        // Uses the owner's own scope if it is a KoinScopeComponent, else the root scope; the
        // Object casts let the test compile.
        Scope scope = ((Object) owner instanceof KoinScopeComponent) ?
                ((KoinScopeComponent) (Object) owner).getScope() :
                KoinComponent.DefaultImpls.getKoin(owner).getScopeRegistry()
                        .getRootScope();
        // Lookup by class with a null qualifier and null parameters; Koin throws if CardService is
        // not defined.
        return scope.get(Reflection.getOrCreateKotlinClass(CardService.class), null, null);
    }
}
