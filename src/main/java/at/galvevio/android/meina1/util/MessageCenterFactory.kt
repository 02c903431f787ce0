package at.galvevio.android.meina1.util

import at.galvevio.android.meina1.ui.messagecenter.MessagecenterWebviewClient
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Koin definition that ignores scope and parameters and creates a new MessagecenterWebviewClient
 * each time it runs.
 */
class MessageCenterFactory: (Scope, DefinitionParameters) -> MessagecenterWebviewClient {
    override fun invoke(
        scope: Scope,
        parameters: DefinitionParameters
    ): MessagecenterWebviewClient {
        return MessagecenterWebviewClient()
    }

}
