/*
 * Resolves the SubscriberContext in Koin with the service client as the deciding input: a
 * KoinScopeComponent client uses its own scope, while any other goes to the root scope of the Koin
 * that KoinComponent's default getKoin returns, which is the global one.
 */
package at.galvevio.android.meina1.mwc.core;

import app.subscription.SubscriberContext;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

import org.koin.core.component.KoinComponent;
import org.koin.core.component.KoinScopeComponent;

/**
 * Supplies SubscriberContext for a service client; no instance is kept, so each invoke looks it
 * up.
 */
public final class ServiceRegistryFactory implements Function0 {
    /**
     * The only state; it chooses the scope and is never called into directly.
     */
    public final MiddlewareServiceClient serviceClient;

    public ServiceRegistryFactory(MiddlewareServiceClient middlewareServiceClient) {
        this.serviceClient = middlewareServiceClient;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Read once into a local so the type check and the scope lookup see the same reference.
        MiddlewareServiceClient middlewareServiceClient = this.serviceClient;
        // The cast is safe because of the instanceof check; null qualifier and parameters ask for
        // the unnamed SubscriberContext, and Koin throws when none is defined.
        return (middlewareServiceClient instanceof KoinScopeComponent ? ((KoinScopeComponent) middlewareServiceClient).getScope()
                : KoinComponent.DefaultImpls.getKoin(middlewareServiceClient).getScopeRegistry().getRootScope())
                .get(Reflection.getOrCreateKotlinClass(SubscriberContext.class), null, null);
    }
}
