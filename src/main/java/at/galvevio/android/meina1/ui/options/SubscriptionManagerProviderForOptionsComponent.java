/*
 * Function0 that resolves the SubscriberContext for OptionsComponent on every invoke, without
 * caching the result. OptionsComponent's own scope is searched when it implements
 * KoinScopeComponent, and the global root scope otherwise.
 */
package at.galvevio.android.meina1.ui.options;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

import org.koin.core.component.KoinComponent;
import org.koin.core.component.KoinScopeComponent;
import org.koin.core.scope.Scope;

import app.subscription.SubscriberContext;

// Koin provider for SubscriberContext
public final class SubscriptionManagerProviderForOptionsComponent implements Function0<Object> {
    /**
     * Component that determines the scope and, outside a scope, provides access to the global Koin
     * instance.
     */
    public final OptionsComponent owner;

    public SubscriptionManagerProviderForOptionsComponent(OptionsComponent owner) {
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        OptionsComponent component = owner;
        Scope scope = ((Object) component instanceof KoinScopeComponent)
                ? ((KoinScopeComponent) (Object) component).getScope()
                : KoinComponent.DefaultImpls.getKoin(component).getScopeRegistry().getRootScope();
        // No qualifier and no parameters are passed, so Koin throws when no SubscriberContext
        // definition is reachable.
        return scope.get(
                Reflection.getOrCreateKotlinClass(SubscriberContext.class),
                null,
                null
        );
    }
}
