package at.galvevio.android.meina1.util

import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda
import org.koin.core.scope.Scope
import parameters.ParameterHolder

class AppModuleSingle33 : Lambda<Any?>(2), Function2<Scope, ParameterHolder, Any?> {
    override fun invoke(p1: Scope, p2: ParameterHolder): Any? {
        // A new helper on every call; both arguments are ignored.
        return UtilHelper()
    }
}
