/*
 * Koin definition that ignores the scope and parameters it is given and builds a new
 * ActionToAustriaErrorFragment each time it is invoked.
 */
package at.galvevio.android.meina1.util

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class ActionToAustriaErrorFragmentDefinition : Function2<Scope, ParametersHolder, ActionToAustriaErrorFragment> {
    override fun invoke(
        p1: Scope,
        p2: ParametersHolder
    ): ActionToAustriaErrorFragment {
        return ActionToAustriaErrorFragment()
    }
}
