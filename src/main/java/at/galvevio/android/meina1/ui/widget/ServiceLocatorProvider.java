/*
 * Resolves the SubscriptionManager from Koin for a ProductInfoHeader each time it is invoked.
 */
package at.galvevio.android.meina1.ui.widget;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

import org.koin.core.component.KoinComponent;
import org.koin.core.component.KoinScopeComponent;

import session.SubscriptionManager;

public final class ServiceLocatorProvider implements Function0 {
    public final ProductInfoHeader header;

    public ServiceLocatorProvider(ProductInfoHeader header) {
        this.header = header;
    }

    @Override
    public final Object invoke() {
        KoinComponent component = this.header;
        // The header's own scope answers if it is a KoinScopeComponent, and the root scope
        // otherwise. An unregistered type makes Koin throw.
        return (component instanceof KoinScopeComponent ? ((KoinScopeComponent) component).getScope() : component.getKoin().getScopeRegistry().getRootScope()).get(Reflection.getOrCreateKotlinClass(SubscriptionManager.class), null, null);
    }
}
