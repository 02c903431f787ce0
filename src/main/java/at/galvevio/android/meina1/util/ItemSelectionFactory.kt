/*
 * Builds a TransitionManager as a Koin definition function.
 */
package at.galvevio.android.meina1.util

import org.koin.core.parameter.ParametersHolder
import at.galvevio.android.meina1.app.controller.TransitionManager
import org.koin.core.scope.Scope

class ItemSelectionFactory : Function2<Scope, ParametersHolder, TransitionManager> {

    /**
     * Both arguments are unused.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): TransitionManager = TransitionManager().apply {
        // Each new manager gets its own empty transitions set.
        transitions = HashSet()
    }
}
