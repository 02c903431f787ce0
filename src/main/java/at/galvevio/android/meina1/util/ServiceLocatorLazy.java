/*
 * Fetches the SubscriberContext from Koin for a ProductNameUtility on each invoke, for use as a
 * deferred initializer.
 */
package at.galvevio.android.meina1.util;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

import org.koin.core.component.KoinComponent;
import org.koin.core.component.KoinScopeComponent;
import org.koin.core.scope.Scope;

import app.subscription.SubscriberContext;

/**
 * Lazy initializer that resolves SubscriberContext from Koin for a ProductNameUtility.
 */
public final class ServiceLocatorLazy implements Function0<SubscriberContext> {
    public final ProductNameUtility component;

    public ServiceLocatorLazy(ProductNameUtility productNameUtility) {
        this.component = productNameUtility;
    }

    @Override
    public final SubscriberContext invoke() {
        Scope scope;
        // The component's own scope takes priority when it implements KoinScopeComponent;
        // otherwise the lookup goes to the root scope of the global Koin instance.
        if ((Object) component instanceof KoinScopeComponent) {
            scope = ((KoinScopeComponent) (Object) component).getScope();
        } else {
            scope = KoinComponent.DefaultImpls.getKoin(component).getScopeRegistry().getRootScope();
        }
        // Type-only lookup with no qualifier or parameters; Koin throws if nothing matches.
        return scope.get(Reflection.getOrCreateKotlinClass(SubscriberContext.class), null, null);
    }
}
