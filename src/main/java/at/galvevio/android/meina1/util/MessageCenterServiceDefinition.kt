/*
 * Koin definition that ignores the scope and parameters it receives and returns a new
 * MessageCenterService, built without arguments, each time.
 */
package at.galvevio.android.meina1.util

import at.galvevio.android.meina1.mwc.service.MessageCenterService
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class MessageCenterServiceDefinition :
    Function2<Scope, ParametersHolder, MessageCenterService> {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): MessageCenterService {
        return MessageCenterService()
    }
}
