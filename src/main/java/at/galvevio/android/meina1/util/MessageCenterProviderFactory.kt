/*
 * Builds a MessageCenterProvider as a Koin definition function.
 */
package at.galvevio.android.meina1.util

import org.koin.core.parameter.ParametersHolder
import at.galvevio.android.meina1.providers.common.MessageCenterProvider
import org.koin.core.scope.Scope

class MessageCenterProviderFactory : Function2<Scope, ParametersHolder, MessageCenterProvider> {

    /**
     * Scope and parameters go unused; every call returns a fresh provider.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): MessageCenterProvider = MessageCenterProvider()
}
