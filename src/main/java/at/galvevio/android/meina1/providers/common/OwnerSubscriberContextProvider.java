/*
 * Lets a ContractProvider obtain the SubscriberContext through Koin as a no-argument function.
 * Matching lookups exist for CardsForScreenProvider and DeviceInfoFetcher, which differ only in
 * the component type.
 */
package at.galvevio.android.meina1.providers.common;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

import org.koin.core.component.KoinComponent;
import org.koin.core.component.KoinScopeComponent;

import app.subscription.SubscriberContext;

/**
 * Resolves SubscriberContext through the given ContractProvider. Each invoke repeats the lookup.
 */
public final class OwnerSubscriberContextProvider implements Function0<SubscriberContext> {
    public final ContractProvider component;

    public OwnerSubscriberContextProvider(ContractProvider component) {
        this.component = component;
    }

    @Override
    public final SubscriberContext invoke() {
        // A scoped component resolves from its own scope and any other from the root scope of its
        // Koin instance, without qualifier or parameters.
        return ((Object) component instanceof KoinScopeComponent ? ((KoinScopeComponent) (Object) component).getScope()
                : KoinComponent.DefaultImpls.getKoin(component).getScopeRegistry().getRootScope())
                .get(Reflection.getOrCreateKotlinClass(SubscriberContext.class), null, null);
    }
}
