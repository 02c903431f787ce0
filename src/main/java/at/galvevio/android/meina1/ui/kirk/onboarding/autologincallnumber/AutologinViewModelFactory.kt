/*
 * Builds the requested view model by reflection, passing the six stored dependencies to a public
 * constructor of modelClass that takes exactly these parameter types in this order.
 */
package at.galvevio.android.meina1.ui.kirk.onboarding.autologincallnumber

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import at.galvevio.android.meina1.providers.common.SettingsProvider
import at.galvevio.android.meina1.providers.mobile.UdmProvider
import at.galvevio.android.meina1.ui.kirk.onboarding.KirkOnboardingViewModel
import app.subscription.SubscriberContext

class AutologinViewModelFactory(
    private val processViewModel: KirkOnboardingViewModel,
    private val udmProvider: UdmProvider,
    private val settingsProvider: SettingsProvider,
    private val subscriberContext: SubscriberContext,
    private val trackingLabelSmsNumber: String,
    private val trackingLabelSmsTan: String
) : ViewModelProvider.Factory {

    /**
     * Both tracking labels are Strings, so only their position keeps them apart: the SMS number
     * label goes first and the TAN label second, and swapping them would not fail.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // getConstructor throws NoSuchMethodException when modelClass has no matching public
        // constructor, and newInstance wraps any exception thrown by that constructor in
        // InvocationTargetException.
        return modelClass
            .getConstructor(
                KirkOnboardingViewModel::class.java,
                UdmProvider::class.java,
                SettingsProvider::class.java,
                SubscriberContext::class.java,
                String::class.java,
                String::class.java
            )
            .newInstance(
                processViewModel,
                udmProvider,
                settingsProvider,
                subscriberContext,
                trackingLabelSmsNumber,
                trackingLabelSmsTan
            )
    }
}
