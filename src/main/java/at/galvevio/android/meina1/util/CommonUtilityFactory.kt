/*
 * Koin definition function returning a new CommonUtility per call; both of its arguments are
 * unused.
 */
package at.galvevio.android.meina1.util

import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

internal class CommonUtilityFactory : Function2<Scope, ParametersHolder, CommonUtility> {
    override fun invoke(p1: Scope, p2: ParametersHolder): CommonUtility {
        return CommonUtility()
    }
}
