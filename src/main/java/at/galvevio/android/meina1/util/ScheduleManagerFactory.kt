/*
 * Koin definition lambda that returns a new ReflectiveWorkerFactory on each call.
 */
package at.galvevio.android.meina1.util

import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import at.galvevio.android.meina1.schedule.ReflectiveWorkerFactory

class ScheduleManagerFactory : (Scope, ParametersHolder) -> ReflectiveWorkerFactory {
    /**
     * Scope and parameters go unused, so no dependencies are resolved from Koin.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): ReflectiveWorkerFactory = ReflectiveWorkerFactory()
}
