package at.galvevio.android.meina1.util

import at.galvevio.android.meina1.app.controller.StateController
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda
import org.koin.core.scope.Scope
import parameters.ParameterHolder

class AppModuleSingle30 : Lambda<Any?>(2), Function2<Scope, ParameterHolder, Any?> {
    override fun invoke(p1: Scope, p2: ParameterHolder): Any? {
        // Builds a fresh controller per call; the scope and parameters go unused.
        return StateController()
    }
}
