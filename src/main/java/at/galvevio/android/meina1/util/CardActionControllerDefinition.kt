/*
 * Koin definition that ignores the scope and parameters it receives and returns a new
 * CardActionController, built with no arguments, on every call.
 */
package at.galvevio.android.meina1.util

import at.galvevio.android.meina1.app.controller.CardActionController
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class CardActionControllerDefinition : Function2<Scope, ParametersHolder, CardActionController> {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): CardActionController {
        return CardActionController()
    }
}
