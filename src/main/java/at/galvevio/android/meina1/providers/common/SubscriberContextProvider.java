/*
 * Gives a CardsForScreenProvider access to the SubscriberContext as a Kotlin no-argument function,
 * for example as the initializer of a lazy holder, with the component deciding only the Koin
 * scope.
 */
package at.galvevio.android.meina1.providers.common;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

import org.koin.core.component.KoinComponent;
import org.koin.core.component.KoinScopeComponent;

import app.subscription.SubscriberContext;

/**
 * Resolves SubscriberContext through the given CardsForScreenProvider. Each invoke repeats the
 * lookup.
 */
public final class SubscriberContextProvider implements Function0<SubscriberContext> {
    public final CardsForScreenProvider component;

    public SubscriberContextProvider(CardsForScreenProvider component) {
        this.component = component;
    }

    @Override
    public final SubscriberContext invoke() {
        // Uses the component's scope if it implements KoinScopeComponent and the root scope of its
        // Koin instance otherwise, with no qualifier and no parameters.
        return ((Object) component instanceof KoinScopeComponent ? ((KoinScopeComponent) (Object) component).getScope()
                : KoinComponent.DefaultImpls.getKoin(component).getScopeRegistry().getRootScope())
                .get(Reflection.getOrCreateKotlinClass(SubscriberContext.class), null, null);
    }
}
