/*
 * Resolves the JsonMapperHolder from Koin on each invoke for a MiddlewareServiceClient.
 */
package at.galvevio.android.meina1.mwc.core;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;
import org.koin.core.component.KoinComponent;

import org.koin.core.context.GlobalContext;
import org.koin.core.component.KoinScopeComponent;

public final class KoinJsonMapperHolderProvider implements Function0<JsonMapperHolder> {
    public final MiddlewareServiceClient component;

    public KoinJsonMapperHolderProvider(MiddlewareServiceClient component) {
        this.component = component;
    }

    @Override
    public final JsonMapperHolder invoke() {
        // Unlike the sibling providers, a component without its own scope falls back to the root
        // scope of the globally started Koin (GlobalContext), not a Koin instance tied to the
        // component. So invoke needs Koin to have been started globally.
        return (JsonMapperHolder) ((Object) component instanceof KoinScopeComponent ? ((KoinScopeComponent) (Object) component).getScope() : GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope())
                .get(Reflection.getOrCreateKotlinClass(JsonMapperHolder.class), null, null);
    }
}
