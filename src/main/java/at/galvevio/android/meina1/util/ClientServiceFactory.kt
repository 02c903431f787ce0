/*
 * Gives Koin a definition function that ignores its scope and parameters and builds a new
 * ClientService on each call.
 */
package at.galvevio.android.meina1.util

import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import client.ClientService

class ClientServiceFactory : Function2<Scope, ParametersHolder, ClientService> {
    override fun invoke(
        p1: Scope,
        p2: ParametersHolder,
    ) = ClientService()
}
