/*
 * Resolves AppSettings from Koin for a SwipeProvider on each invoke, as a Function0 that can back
 * a lazy property.
 */
package at.galvevio.android.meina1.providers.common;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

import org.koin.core.component.KoinComponent;
import org.koin.core.component.KoinScopeComponent;
import org.koin.core.scope.Scope;

import cache.AppSettings;

public final class ScopedComponentProvider
        implements Function0<AppSettings> {

    /**
     * Provider whose scope, or whose Koin root scope, serves the lookup.
     */
    public final SwipeProvider owner;

    public ScopedComponentProvider(SwipeProvider scopedSwipeProvider) {
        this.owner = scopedSwipeProvider;
    }

    @Override
    public final AppSettings invoke() {
        SwipeProvider scopedSwipeProvider = this.owner;
        // Uses the owner's own scope if it is a KoinScopeComponent, otherwise the root scope of
        // its Koin instance; the Object casts let this test compile against the owner's static
        // type.
        Scope koinScope = ((Object) scopedSwipeProvider instanceof KoinScopeComponent) ?
                ((KoinScopeComponent) (Object) scopedSwipeProvider).getScope() :
                KoinComponent.DefaultImpls.getKoin(scopedSwipeProvider).getScopeRegistry()
                        .getRootScope();
        Scope scope = koinScope;
        // Looks up by class alone, with no qualifier and no parameters; Koin throws if AppSettings
        // has no reachable definition.
        return scope.get(Reflection.getOrCreateKotlinClass(AppSettings.class), null, null);
    }
}
