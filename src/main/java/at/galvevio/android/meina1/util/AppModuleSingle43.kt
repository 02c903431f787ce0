package at.galvevio.android.meina1.util

import org.koin.core.parameter.ParametersHolder
import at.galvevio.android.meina1.mwc.core.MiddlewareClient
import kotlin.jvm.internal.Lambda
import org.koin.core.scope.Scope

class AppModuleSingle43 : Lambda<Any?>(2), Function2<Scope, ParametersHolder, Any?> {
    override fun invoke(p1: Scope, p2: ParametersHolder): Any? {
        // Builds a fresh client per call; neither the scope nor parameters are read.
        return MiddlewareClient()
    }
}
