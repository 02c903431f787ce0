/*
 * Koin definition function that ignores its scope and parameters and builds a new
 * BenefitsScreenComponent with no arguments on each call.
 */
package at.galvevio.android.meina1.util

import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import at.galvevio.android.meina1.ui.benefits.BenefitsScreenComponent

internal class BenefitsFactory : Function2<Scope, ParametersHolder, BenefitsScreenComponent> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): BenefitsScreenComponent {
        return BenefitsScreenComponent()
    }
}
