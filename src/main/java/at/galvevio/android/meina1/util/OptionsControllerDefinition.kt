/*
 * Koin definition that creates a new SubscriberProviderRouter each time it is invoked; it reads
 * nothing from the scope or the parameters.
 */
package at.galvevio.android.meina1.util

import at.galvevio.android.meina1.ui.options.SubscriberProviderRouter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class OptionsControllerDefinition : Function2<Scope, ParametersHolder, SubscriberProviderRouter> {
    override fun invoke(scope: Scope, parameters: ParametersHolder) = at.galvevio.android.meina1.ui.options.SubscriberProviderRouter()
}
