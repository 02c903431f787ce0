/*
 * Koin factory that ignores its scope and parameters and returns a new CardService on every
 * invoke.
 */
package at.galvevio.android.meina1.util

import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import at.galvevio.android.meina1.mwc.service.CardService

class CardServiceFactory: Function2<Scope, ParametersHolder, CardService> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): CardService =
        CardService()

}
