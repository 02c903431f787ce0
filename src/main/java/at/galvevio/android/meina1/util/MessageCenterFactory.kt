/*
 * Koin definition function that ignores the scope and parameters and builds a new
 * MessagecenterWebviewClient on every invocation, so each resolution through it gets its own
 * client.
 */
package at.galvevio.android.meina1.util

import at.galvevio.android.meina1.ui.messagecenter.MessagecenterWebviewClient
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class MessageCenterFactory: (Scope, ParametersHolder) -> MessagecenterWebviewClient {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): MessagecenterWebviewClient {
        return MessagecenterWebviewClient()
    }

}
