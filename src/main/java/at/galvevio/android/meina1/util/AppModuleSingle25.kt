package at.galvevio.android.meina1.util

import at.galvevio.android.meina1.onesignal.OneSignalService
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda
import org.koin.core.scope.Scope
import parameters.ParameterHolder

class AppModuleSingle25 : Lambda<Any?>(2), Function2<Scope, ParameterHolder, Any?> {
    override fun invoke(p1: Scope, p2: ParameterHolder): Any? {
        // Builds a new instance on every call; the scope and parameters go unused.
        return OneSignalService()
    }
}
