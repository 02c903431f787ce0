/*
 * Creates the onboarding view model by reflection, handing it the five dependencies this factory
 * holds.
 */
package at.galvevio.android.meina1.ui.kirk.onboarding

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import analytics2.AnalyticsHelper
import at.galvevio.android.meina1.providers.common.AMIProvider
import at.galvevio.android.meina1.providers.common.ContractProvider
import at.galvevio.android.meina1.providers.mobile.MobileProvider
import at.galvevio.android.meina1.providers.mobile.UserDataManagementProvider
import app.subscription.SubscriberContext

class KirkOnboardingViewModelFactory(
    private val amiProvider: AMIProvider,
    private val udmProvider: UserDataManagementProvider,
    private val contractProvider: ContractProvider,
    private val subscriberContext: SubscriberContext,
    private val analytics: AnalyticsHelper
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Looks up a public constructor taking exactly these five types in this order.
        // getConstructor throws NoSuchMethodException for any model class without one, so only
        // classes shaped like KirkOnboardingViewModel can be created.
        return modelClass.getConstructor(
            AMIProvider::class.java,
            UserDataManagementProvider::class.java,
            ContractProvider::class.java,
            SubscriberContext::class.java,
            AnalyticsHelper::class.java
        ).newInstance(
            amiProvider,
            udmProvider,
            contractProvider,
            subscriberContext,
            analytics
        )
    }
}
