/*
 * Chooses which options provider serves a subscriber. Prepaid mobile subscribers get the
 * PrepaidOptionsProvider and postpaid mobile ones get the OptionsPostpaidProvider, both returned
 * as PrepaidOptionsSource. Each provider is fetched from Koin on first use and then kept for this
 * router.
 */
package at.galvevio.android.meina1.ui.options

import at.galvevio.android.meina1.mwc.core.subscriber.common.SubscriberType
import at.galvevio.android.meina1.providers.mobile.OptionsPostpaidProvider
import at.galvevio.android.meina1.providers.mobile.PrepaidOptionsProvider
import at.galvevio.android.meina1.providers.mobile.PrepaidOptionsSource
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

class SubscriberProviderRouter: KoinComponent {

    private val postpaidProvider by lazy {
         get<OptionsPostpaidProvider>()
    }

    private val prepaidProvider by lazy {
        get<PrepaidOptionsProvider>()
    }

    fun getProviderForType(type: SubscriberType): PrepaidOptionsSource{
        // Any other SubscriberType throws IllegalArgumentException naming the type.
        return when (type){
            SubscriberType.MOBILE_PREPAID -> prepaidProvider
            SubscriberType.MOBILE_POSTPAID -> postpaidProvider
            else -> throw IllegalArgumentException("This is not a valid subscriber type ${type.name}")
        }
    }
    
}
