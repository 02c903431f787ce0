/*
 * Resolves the TrackService from Koin for a TrackProvider each time it is invoked, as a Function0
 * suited to lazy injection.
 */
package at.galvevio.android.meina1.providers.common;

import at.galvevio.android.meina1.mwc.service.TrackService;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

import org.koin.core.component.KoinComponent;
import org.koin.core.component.KoinScopeComponent;
import org.koin.core.scope.Scope;

public final class TrackServiceProvider
        implements Function0<TrackService> {

    /**
     * Provider whose scope, or whose Koin root scope, serves the lookup.
     */
    public final TrackProvider owner;

    public TrackServiceProvider(TrackProvider trackProvider) {
        this.owner = trackProvider;
    }

    @Override
    public final TrackService invoke() {
        // Uses the owner's scope when it is a KoinScopeComponent, otherwise the root scope; the
        // Object casts let the check compile.
        Scope scope = ((Object) owner instanceof KoinScopeComponent) ?
                ((KoinScopeComponent) (Object) owner).getScope() :
                KoinComponent.DefaultImpls.getKoin(owner).getScopeRegistry().getRootScope();
        // Looks up by class only, with no qualifier and no parameters; Koin throws when nothing
        // matches.
        return scope.get(Reflection.getOrCreateKotlinClass(TrackService.class), null, null);
    }
}
