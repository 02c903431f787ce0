/*
 * Two-argument Koin definition function that returns a fresh DataController per invoke and ignores
 * both the scope and the parameters.
 */
package at.galvevio.android.meina1.util

import org.koin.core.parameter.ParametersHolder
import at.galvevio.android.meina1.app.controller.DataController
import kotlin.jvm.internal.Lambda
import org.koin.core.scope.Scope

class AppModuleSingle29 : Lambda<Any?>(2), Function2<Scope, ParametersHolder, Any?> {
    override fun invoke(p1: Scope, p2: ParametersHolder): Any? {
        return DataController()
    }
}
