/*
 * Two-argument Koin definition function that returns a new OneSignalService on each invoke,
 * without reading the scope or the parameters.
 */
package at.galvevio.android.meina1.util

import org.koin.core.parameter.ParametersHolder
import at.galvevio.android.meina1.onesignal.OneSignalService
import kotlin.jvm.internal.Lambda
import org.koin.core.scope.Scope

class AppModuleSingle25 : Lambda<Any?>(2), Function2<Scope, ParametersHolder, Any?> {
    override fun invoke(p1: Scope, p2: ParametersHolder): Any? {
        return OneSignalService()
    }
}
