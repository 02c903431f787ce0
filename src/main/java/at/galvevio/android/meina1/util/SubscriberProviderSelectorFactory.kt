/*
 * Koin definition function that disregards its scope and parameters and builds a new
 * SubscriberProviderSelector each time it is invoked.
 */
package at.galvevio.android.meina1.util

import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import at.galvevio.android.meina1.providers.mobile.SubscriberProviderSelector

class SubscriberProviderSelectorFactory : (Scope, ParametersHolder) -> SubscriberProviderSelector {
    override fun invoke(scope: Scope, parameters: ParametersHolder): SubscriberProviderSelector = SubscriberProviderSelector()
}
