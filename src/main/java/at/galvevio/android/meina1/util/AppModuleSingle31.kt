/*
 * Koin definition function that builds a new ActionController on each invoke and leaves both the
 * scope and the parameters unused.
 */
package at.galvevio.android.meina1.util

import org.koin.core.parameter.ParametersHolder
import at.galvevio.android.meina1.app.controller.ActionController
import kotlin.jvm.internal.Lambda
import org.koin.core.scope.Scope

class AppModuleSingle31 : Lambda<Any?>(2), Function2<Scope, ParametersHolder, Any?> {
    override fun invoke(p1: Scope, p2: ParametersHolder): Any? {
        return ActionController()
    }
}
