package at.galvevio.android.meina1.providers.common;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

import org.koin.core.component.KoinComponent;
import org.koin.core.component.KoinScopeComponent;

import app.subscription.SubscriptionManager2;

/**
 * Feeds DeviceInfoFetcher.subscriberContext and runs once per fetcher through that lazy.
 */
public final class DeviceSubscriberContextProvider implements Function0<SubscriptionManager2> {
    public final DeviceInfoFetcher component;

    public DeviceSubscriberContextProvider(DeviceInfoFetcher component) {
        this.component = component;
    }

    @Override
    public final SubscriptionManager2 invoke() {
        // DeviceInfoFetcher only implements KoinComponent, so this takes the getKoin branch.
        return ((Object) component instanceof KoinScopeComponent ? ((KoinScopeComponent) (Object) component).getScope()
                : KoinComponent.DefaultImpls.getKoin(component).getScopeRegistry().getRootScope())
                .get(Reflection.getOrCreateKotlinClass(SubscriptionManager2.class), null, null);
    }
}
