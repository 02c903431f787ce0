/*
 * Koin definition that ignores its scope and parameters and creates a fresh AnalyticsHelper with
 * the no-argument constructor on every invocation.
 */
package at.galvevio.android.meina1.util

import analytics2.AnalyticsHelper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class AnalyticsHelperDefinition : Function2<Scope, ParametersHolder, AnalyticsHelper> {

    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): AnalyticsHelper {
        return AnalyticsHelper()
    }

}
