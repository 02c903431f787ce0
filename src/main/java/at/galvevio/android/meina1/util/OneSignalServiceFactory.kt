/*
 * Supplies Koin with a definition function that leaves scope and parameters unused and creates a
 * new PushController on each invocation.
 */
package at.galvevio.android.meina1.util

import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import at.galvevio.android.meina1.onesignal.PushController
import kotlin.jvm.functions.Function2

class OneSignalServiceFactory : Function2<Scope, ParametersHolder, PushController> {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder,
    ) = PushController()
}
