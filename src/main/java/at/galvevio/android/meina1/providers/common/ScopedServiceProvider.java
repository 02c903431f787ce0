/*
 * Resolves a ServiceCache from Koin for a MessageCenterProvider whenever it is invoked, as a
 * Function0 for lazy injection.
 */
package at.galvevio.android.meina1.providers.common;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

import org.koin.core.component.KoinComponent;
import org.koin.core.component.KoinScopeComponent;
import org.koin.core.scope.Scope;

import app.cache.ServiceCache;

public final class ScopedServiceProvider
        implements Function0<ServiceCache> {

    /**
     * Provider that decides which Koin scope is searched.
     */
    public final MessageCenterProvider owner;

    public ScopedServiceProvider(MessageCenterProvider messageCenterProvider) {
        this.owner = messageCenterProvider;
    }

    @Override
    public final ServiceCache invoke() {
        // A scoped owner supplies its own scope, and any other owner falls back to the root scope;
        // the Object casts let the test compile.
        Scope scope = ((Object) owner instanceof KoinScopeComponent) ?
                ((KoinScopeComponent) (Object) owner).getScope() :
                KoinComponent.DefaultImpls.getKoin(owner).getScopeRegistry()
                        .getRootScope();
        // Lookup by class with a null qualifier and null parameters; Koin throws when nothing
        // matches.
        return scope.get(Reflection.getOrCreateKotlinClass(ServiceCache.class), null, null);
    }
}
