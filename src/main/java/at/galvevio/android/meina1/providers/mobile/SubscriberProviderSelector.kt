/*
 * Picks the tariff provider for a subscriber type. Postpaid and prepaid mobile each map to their
 * injected provider, and every other type throws IllegalArgumentException naming the type.
 */
package at.galvevio.android.meina1.providers.mobile

import at.galvevio.android.meina1.mwc.core.subscriber.common.SubscriberType
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class SubscriberProviderSelector : KoinComponent{
    private val postpaidProvider: AvailableTariffsPostpaidProvider by inject()
    private val prepaidProvider: AvailableTariffsPrepaidProvider by inject()

    fun getProvider(type:SubscriberType) : AvailableTariffsProviderBase {
        return when(type) {
            SubscriberType.MOBILE_POSTPAID -> postpaidProvider
            SubscriberType.MOBILE_PREPAID -> prepaidProvider
            else -> throw IllegalArgumentException("This is not a valid subscriber type ${type.name}")
        }
    }
}
