/*
 * Koin lookup function that resolves MeinA1RemoteConfig for a guided-contact worker, with no
 * qualifier and no parameters; it caches nothing, so each invoke repeats the lookup.
 */
package at.galvevio.android.meina1.schedule;

import at.galvevio.android.meina1.util.MeinA1RemoteConfig;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

import org.koin.core.component.KoinComponent;
import org.koin.core.component.KoinScopeComponent;

public final class GuidedContactWorkerRemoteConfigProvider implements Function0<MeinA1RemoteConfig> {
    public final GuidedContactWorker worker;

    public GuidedContactWorkerRemoteConfigProvider(GuidedContactWorker guidedContactWorker) {
        this.worker = guidedContactWorker;
    }

    @Override
    public final MeinA1RemoteConfig invoke() {
        // Prefers the worker's own scope if it is a KoinScopeComponent, and otherwise falls back
        // to the root scope of the Koin instance the worker reaches as a KoinComponent.
        return ((Object) worker instanceof KoinScopeComponent ? ((KoinScopeComponent) (Object) worker).getScope()
                : KoinComponent.DefaultImpls.getKoin(worker).getScopeRegistry().getRootScope())
                .get(Reflection.getOrCreateKotlinClass(MeinA1RemoteConfig.class), null, null);
    }
}
