package at.galvevio.android.meina1.util

import org.koin.core.parameter.ParametersHolder
import formatting.MiscHelper
import kotlin.jvm.internal.Lambda
import org.koin.core.scope.Scope

class AppModuleSingle37 : Lambda<Any?>(2), Function2<Scope, ParametersHolder, Any?> {
    override fun invoke(p1: Scope, p2: ParametersHolder): Any? {
        // Returns a new helper on every call; both arguments are ignored.
        return MiscHelper()
    }
}
