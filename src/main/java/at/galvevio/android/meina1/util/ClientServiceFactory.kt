package at.galvevio.android.meina1.util

import client.ClientService
import kotlin.jvm.functions.Function2
import parameter.DefinitionParameters
import scope.KoinScope

/**
 * Ignores scope and parameters and builds a new ClientService on every call.
 */
class ClientServiceFactory : Function2<KoinScope, DefinitionParameters, ClientService> {
    override fun invoke(
        p1: KoinScope,
        p2: DefinitionParameters,
    ) = ClientService()
}
