/*
 * Resolves the SubscriberContext for an available options adapter on each invoke, taking it from
 * the adapter's own Koin scope when there is one and from the root scope of its Koin instance
 * otherwise.
 */
package at.galvevio.android.meina1.ui.options;

import app.subscription.SubscriberContext;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

import org.koin.core.component.KoinComponent;
import org.koin.core.component.KoinScopeComponent;
import org.koin.core.scope.Scope;

public final class SubscriptionManagerProviderForAvailableOptionsAdapter implements Function0 {
    public final AvailableOptionsAdapter adapter;

    public SubscriptionManagerProviderForAvailableOptionsAdapter(AvailableOptionsAdapter availableOptionsAdapter) {
        this.adapter = availableOptionsAdapter;
    }

    @Override
    public final Object invoke() {
        Scope scope;
        AvailableOptionsAdapter availableOptionsAdapter = this.adapter;
        // Widening to Object keeps this instanceof legal whatever the adapter's declared type.
        if ((Object) availableOptionsAdapter instanceof KoinScopeComponent) {
            scope = ((KoinScopeComponent) (Object) availableOptionsAdapter).getScope();
        } else {
            // Fallback for an adapter that is not a scope component; the root scope holds
            // definitions not bound to a narrower scope.
            scope = KoinComponent.DefaultImpls.getKoin(availableOptionsAdapter).getScopeRegistry().getRootScope();
        }
        // Null qualifier and parameters pick the unnamed SubscriberContext definition.
        return scope.get(Reflection.getOrCreateKotlinClass(SubscriberContext.class), null, null);
    }
}
