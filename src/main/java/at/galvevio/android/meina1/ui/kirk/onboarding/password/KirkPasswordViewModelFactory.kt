/*
 * Builds password view models by reflection, passing the three dependencies it holds to a
 * constructor of the requested class.
 */
package at.galvevio.android.meina1.ui.kirk.onboarding.password

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import at.galvevio.android.meina1.providers.mobile.UserDataManagementProvider
import at.galvevio.android.meina1.ui.kirk.onboarding.KirkOnboardingViewModel
import app.subscription.SubscriberContext

class KirkPasswordViewModelFactory(
    val processViewModel: KirkOnboardingViewModel,
    val udmProvider: UserDataManagementProvider,
    val subscriberContext: SubscriberContext
) : ViewModelProvider.Factory
{
    override fun <T : ViewModel> create(modelClass: Class<T>): T
    {
        // The class must have a public constructor taking exactly these three types in this order;
        // otherwise getConstructor throws NoSuchMethodException.
        val ctor = modelClass.getConstructor(
            KirkOnboardingViewModel::class.java,
            UserDataManagementProvider::class.java,
            SubscriberContext::class.java,
        )
        return ctor.newInstance(processViewModel, udmProvider, subscriberContext)
    }
}
