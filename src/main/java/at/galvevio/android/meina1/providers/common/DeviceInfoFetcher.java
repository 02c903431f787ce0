/*
 * Fetches device info for the current subscriber as a suspending call, choosing between the tariff
 * service and the fixed product service by the subscriber's exact type. The three dependencies are
 * Koin lookups wrapped in synchronized lazies, so each is resolved on its first successful read
 * and then reused by this fetcher. The class implements KoinComponent but not KoinScopeComponent,
 * so its providers always resolve from the root scope.
 */
package at.galvevio.android.meina1.providers.common;

import at.galvevio.android.meina1.mwc.core.exception.MiddlewareException;
import at.galvevio.android.meina1.mwc.core.subscriber.common.ExactSubscriberType;
import at.galvevio.android.meina1.mwc.service.FixedProductService;
import at.galvevio.android.meina1.mwc.service.TariffService;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.coroutines.Continuation;

import org.koin.core.component.KoinComponent;

import app.subscription.SubscriberContext;

public final class DeviceInfoFetcher implements KoinComponent {

    /**
     * Read only when the current subscriber does not match the checked exact type, so this service
     * may never be resolved.
     */
    public final Lazy fixedProductService = LazyKt.lazy(
            LazyThreadSafetyMode.SYNCHRONIZED,
            new DeviceInfoFixedProductServiceProvider(this)
    );

    /**
     * Read only when the current subscriber matches the checked exact type.
     */
    public final Lazy tariffService = LazyKt.lazy(
            LazyThreadSafetyMode.SYNCHRONIZED,
            new TariffServiceProvider(this)
    );

    /**
     * Read on every fetch; getCurrentSubscriber() is called once for the type check and again for
     * the service call.
     */
    public final Lazy subscriberContext = LazyKt.lazy(
            LazyThreadSafetyMode.SYNCHRONIZED,
            new DeviceSubscriberContextProvider(this)
    );

    // NETCUBE subscribers are served by the tariff service, all others by the fixed product service
    public final Object fetchDeviceInfo(Continuation continuation) throws MiddlewareException {
        // Results arrive through continuation, so the returned object is either the device info or
        // the coroutine suspension marker.
        return SubscriberContext.toExactType(((SubscriberContext) subscriberContext.getValue()).getCurrentSubscriber()) == ExactSubscriberType.NETCUBE
                ? ((TariffService) tariffService.getValue()).getDeviceInfo(((SubscriberContext) subscriberContext.getValue()).getCurrentSubscriber(), continuation)
                : ((FixedProductService) fixedProductService.getValue()).getDeviceInfo(((SubscriberContext) subscriberContext.getValue()).getCurrentSubscriber(), continuation);
    }

    /**
     * Delegates to Koin's default implementation, which returns the instance from the default Koin
     * context that the three providers resolve against.
     */
    @Override
    public final org.koin.core.Koin getKoin() {
        return KoinComponent.DefaultImpls.getKoin(this);
    }
}
