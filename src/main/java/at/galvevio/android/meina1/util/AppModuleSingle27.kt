package at.galvevio.android.meina1.util

import at.galvevio.android.meina1.app.preferences.AppPreferences
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda
import org.koin.core.scope.Scope
import parameters.ParameterHolder

class AppModuleSingle27 : Lambda<Any?>(2), Function2<Scope, ParameterHolder, Any?> {
    override fun invoke(p1: Scope, p2: ParameterHolder): Any? {
        // A new instance comes back on every call; scope and parameters are ignored.
        return AppPreferences()
    }
}
