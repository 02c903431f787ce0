package at.galvevio.android.meina1.util

import org.koin.core.parameter.ParametersHolder
import app.format.PriceFormatter
import kotlin.jvm.internal.Lambda
import org.koin.core.scope.Scope

class AppModuleSingle34 : Lambda<Any?>(2), Function2<Scope, ParametersHolder, Any?> {
    override fun invoke(p1: Scope, p2: ParametersHolder): Any? {
        // Each call returns a new formatter; the scope and parameters are unused.
        return PriceFormatter()
    }
}
