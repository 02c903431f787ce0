/*
 * Resolves the TrackAndTraceService from Koin for a TrackAndTraceProvider on each invoke, as a
 * Function0 that can back a lazy property.
 */
package at.galvevio.android.meina1.providers.common;

import at.galvevio.android.meina1.mwc.service.TrackAndTraceService;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

import org.koin.core.component.KoinComponent;
import org.koin.core.component.KoinScopeComponent;
import org.koin.core.scope.Scope;

public final class TrackAndTraceServiceProvider
        implements Function0<TrackAndTraceService> {

    /**
     * Provider that decides which Koin scope is searched.
     */
    public final TrackAndTraceProvider owner;

    public TrackAndTraceServiceProvider(TrackAndTraceProvider trackAndTraceProvider) {
        this.owner = trackAndTraceProvider;
    }

    @Override
    public final TrackAndTraceService invoke() {
        TrackAndTraceProvider trackAndTraceProvider = this.owner;
        // A scoped owner supplies its own scope, and any other owner falls back to the root scope
        // of the Koin instance it reports; the Object casts let this type test compile.
        Scope koinScope = ((Object) trackAndTraceProvider instanceof KoinScopeComponent) ?
                ((KoinScopeComponent) (Object) trackAndTraceProvider).getScope() :
                KoinComponent.DefaultImpls.getKoin(trackAndTraceProvider).getScopeRegistry()
                        .getRootScope();
        Scope scope = koinScope;
        // Resolves by class alone; whether repeated calls return the same service depends on how
        // it is declared in Koin, and a missing definition throws.
        return scope.get(Reflection.getOrCreateKotlinClass(TrackAndTraceService.class), null, null);
    }
}
