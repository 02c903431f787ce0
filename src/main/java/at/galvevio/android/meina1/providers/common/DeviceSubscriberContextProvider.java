/*
 * Acts as the factory for the SubscriberContext from which DeviceInfoFetcher reads its current
 * subscriber, resolved by class from Koin.
 */
package at.galvevio.android.meina1.providers.common;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

import org.koin.core.component.KoinComponent;
import org.koin.core.component.KoinScopeComponent;

import app.subscription.SubscriberContext;

public final class DeviceSubscriberContextProvider implements Function0<SubscriberContext> {
    public final DeviceInfoFetcher component;

    public DeviceSubscriberContextProvider(DeviceInfoFetcher component) {
        this.component = component;
    }

    @Override
    public final SubscriberContext invoke() {
        // With a DeviceInfoFetcher as the component, the lookup always goes to the root scope,
        // because that class does not implement KoinScopeComponent.
        return ((Object) component instanceof KoinScopeComponent ? ((KoinScopeComponent) (Object) component).getScope()
                : KoinComponent.DefaultImpls.getKoin(component).getScopeRegistry().getRootScope())
                .get(Reflection.getOrCreateKotlinClass(SubscriberContext.class), null, null);
    }
}
