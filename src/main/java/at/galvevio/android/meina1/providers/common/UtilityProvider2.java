/*
 * Resolves MeinA1RemoteConfig from Koin for a TrackAndTraceProvider on each invoke, as a Function0
 * usable for lazy injection.
 */
package at.galvevio.android.meina1.providers.common;

import at.galvevio.android.meina1.util.MeinA1RemoteConfig;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

import org.koin.core.component.KoinComponent;
import org.koin.core.component.KoinScopeComponent;
import org.koin.core.scope.Scope;

public final class UtilityProvider2
        implements Function0<MeinA1RemoteConfig> {

    /**
     * Provider whose scope, or whose Koin root scope, is searched on every call.
     */
    public final TrackAndTraceProvider owner;

    public UtilityProvider2(TrackAndTraceProvider trackAndTraceProvider) {
        this.owner = trackAndTraceProvider;
    }

    @Override
    public final MeinA1RemoteConfig invoke() {
        TrackAndTraceProvider trackAndTraceProvider = this.owner;
        // Uses a scoped owner's own scope, otherwise the root scope of its Koin instance; the
        // casts through Object let the test compile against the owner's declared type.
        Scope koinScope = ((Object) trackAndTraceProvider instanceof KoinScopeComponent) ?
                ((KoinScopeComponent) (Object) trackAndTraceProvider).getScope() :
                KoinComponent.DefaultImpls.getKoin(trackAndTraceProvider).getScopeRegistry()
                        .getRootScope();
        Scope scope = koinScope;
        // Lookup by class with a null qualifier and null parameters; Koin throws if no definition
        // is reachable from the chosen scope.
        return scope.get(Reflection.getOrCreateKotlinClass(MeinA1RemoteConfig.class), null, null);
    }
}
