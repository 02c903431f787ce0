/*
 * Returns a new RecurringChargeHelper on each invocation, ignoring the Koin scope and parameters.
 */
package at.galvevio.android.meina1.util

import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

class PlainSingleFactory: Function2<Scope, ParametersHolder, RecurringChargeHelper> {
    override fun invoke(scope: Scope, fn: ParametersHolder): RecurringChargeHelper = RecurringChargeHelper()

}
