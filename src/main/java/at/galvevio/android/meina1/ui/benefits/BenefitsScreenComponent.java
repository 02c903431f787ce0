/*
 * Gives the benefits screen six dependencies from Koin, each behind a Lazy built from a provider
 * that holds this component. Nothing is resolved at construction: the first read of a Lazy's value
 * runs its provider against the root scope, and later reads return the stored result. Each
 * accessor returns the raw Lazy under the type its provider resolves.
 */
package at.galvevio.android.meina1.ui.benefits;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

import org.koin.core.component.KoinComponent;

public final class BenefitsScreenComponent implements KoinComponent {

    public final Lazy benefitsService;
    public final Lazy offerProvider;
    public final Lazy mobilPointsProvider;
    public final Lazy subscriptionManager;
    public final Lazy remoteConfig;
    public final Lazy priceFormatter;

    public BenefitsScreenComponent() {
        super();
        // SYNCHRONIZED makes concurrent first reads wait on a single lookup; providers only store
        // this during construction, so no lookup runs before all the fields are set.
        this.benefitsService = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new BenefitsServiceProvider(this));
        this.offerProvider = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new BenefitsOffersProvider(this));
        this.mobilPointsProvider = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new BenefitsMobilPointsProvider(this));
        this.subscriptionManager = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new BenefitsSubscriptionManagerProvider(this));
        this.remoteConfig = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new BenefitsScreenRemoteConfigProvider(this));
        this.priceFormatter = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new BenefitsPriceFormatterProvider(this));
    }

    public final Lazy<at.galvevio.android.meina1.mwc.service.BenefitsService> benefitsService() {
        return benefitsService;
    }

    public final Lazy<at.galvevio.android.meina1.providers.common.OffersProvider> offersProvider() {
        return offerProvider;
    }

    public final Lazy<at.galvevio.android.meina1.providers.mobile.MobilPointsProvider> mobileProvider() {
        return mobilPointsProvider;
    }

    public final Lazy<app.subscription.SubscriberContext> subscriberStore() {
        return subscriptionManager;
    }

    public final Lazy<at.galvevio.android.meina1.util.MeinA1RemoteConfig> remoteConfig() {
        return remoteConfig;
    }

    public final Lazy<app.format.PriceFormatter> priceFormatter() {
        return priceFormatter;
    }

    /**
     * Delegates to KoinComponent's default implementation, whose Koin instance the providers use
     * to reach the root scope.
     */
    @Override
    public final org.koin.core.Koin getKoin() {
        return KoinComponent.DefaultImpls.getKoin(this);
    }
}
