/*
 * Koin-shaped definition function: each invoke builds a new SessionController and ignores both the
 * scope and the parameters holder.
 */
package at.galvevio.android.meina1.util

import org.koin.core.parameter.ParametersHolder
import at.galvevio.android.meina1.app.controller.SessionController
import java.util.HashSet
import kotlin.jvm.internal.Lambda
import org.koin.core.scope.Scope

class AppModuleSingle24 : Lambda<Any?>(2), Function2<Scope, ParametersHolder, Any?> {
    override fun invoke(p1: Scope, p2: ParametersHolder): Any? {
        return SessionController().apply {
            // The callback set starts empty, and an equal callback added twice is kept only once.
            sessionFailureCallbacks = HashSet()
        }
    }
}
