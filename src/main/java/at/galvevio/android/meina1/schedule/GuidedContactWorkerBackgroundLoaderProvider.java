/*
 * Koin lookup function for a guided-contact worker: invoke resolves a
 * GuidedContactBackgroundLoader with no qualifier and no parameters. Each call repeats the lookup,
 * because the provider itself caches nothing.
 */
package at.galvevio.android.meina1.schedule;

import at.galvevio.android.meina1.util.GuidedContactBackgroundLoader;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

import org.koin.core.component.KoinComponent;
import org.koin.core.component.KoinScopeComponent;

public final class GuidedContactWorkerBackgroundLoaderProvider implements Function0<GuidedContactBackgroundLoader> {
    public final GuidedContactWorker worker;

    public GuidedContactWorkerBackgroundLoaderProvider(GuidedContactWorker guidedContactWorker) {
        this.worker = guidedContactWorker;
    }

    @Override
    public final GuidedContactBackgroundLoader invoke() {
        // Uses the worker's own scope when it is a KoinScopeComponent, otherwise the root scope of
        // its Koin instance; that fallback requires the worker to be a KoinComponent.
        return ((Object) worker instanceof KoinScopeComponent ? ((KoinScopeComponent) (Object) worker).getScope()
                : KoinComponent.DefaultImpls.getKoin(worker).getScopeRegistry().getRootScope())
                .get(Reflection.getOrCreateKotlinClass(GuidedContactBackgroundLoader.class), null, null);
    }
}
