package at.galvevio.android.meina1.providers.common;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

import org.koin.core.component.KoinComponent;
import org.koin.core.component.KoinScopeComponent;

import subscription.SubscriptionManager;

/**
 * Resolves SubscriptionManager through the given ContractProvider. Each invoke repeats the lookup.
 */
public final class OwnerSubscriberContextProvider implements Function0<SubscriptionManager> {
    public final ContractProvider component;

    public OwnerSubscriberContextProvider(ContractProvider component) {
        this.component = component;
    }

    @Override
    public final SubscriptionManager invoke() {
        ContractProvider component = this.component;
        // The component's own scope is used when it is a KoinScopeComponent, else getKoin.
        return ((Object) component instanceof KoinScopeComponent ? ((KoinScopeComponent) (Object) component).getScope()
                : KoinComponent.DefaultImpls.getKoin(component).getScopeRegistry().getRootScope())
                .get(Reflection.getOrCreateKotlinClass(SubscriptionManager.class), null, null);
    }
}
