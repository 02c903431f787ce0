/*
 * Builds a comparison of the current subscriber's tariff page with the page of a requested tariff.
 * The current subscriber's type selects the provider for the current tariff: postpaid uses
 * tariffLazy and prepaid uses freeTariffLazy. The selector gives the provider for the requested
 * tariff. Both pages are fetched one after the other and wrapped in a TariffComparisonModel.
 */
package at.galvevio.android.meina1.providers.mobile

import at.galvevio.android.meina1.mwc.core.subscriber.common.SubscriberType
import at.galvevio.android.meina1.providers.mobile.model.avail.tariff.TariffComparisonModel
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import app.subscription.SubscriberContext

class TariffComparisonProvider : KoinComponent {
    val pageModelProvider : Lazy<MobileServiceLocator> = inject()
    val subscriptionManager : Lazy<SubscriberContext> = inject()
    val providerSelector : Lazy<SubscriberProviderSelector> = inject()

    // Compares the page model of the current tariff with the page model of the requested tariff
    suspend fun getComparisonModel(
        tariffId: Int,
        productSn: String?,
        kkwCode: String?
    ): TariffComparisonModel {
        val subscriber = subscriptionManager.value.getCurrentSubscriber()
        val oldProvider: TariffFactsProvider =

            when (subscriber.type) {
                // The cast throws ClassCastException if the located value is not a
                // TariffFactsProvider.
                SubscriberType.MOBILE_POSTPAID -> pageModelProvider.value.tariffLazy.value as TariffFactsProvider
                SubscriberType.MOBILE_PREPAID -> pageModelProvider.value.freeTariffLazy.value as TariffFactsProvider
                else -> throw IllegalArgumentException("This is not a valid subscriber type ${subscriber.type.name}")
            }

        val newProvider = providerSelector.value.getProvider(subscriber.type)

        val old = oldProvider.getTariffComparisonPage()

        // The tariff id, product number and code are passed on unchanged, including null values.
        val new = newProvider.getTariffComparisonPageFor(
            tariffId, productSn, kkwCode
        )


        return  TariffComparisonModel(old, new)
    }
}
