package at.galvevio.android.meina1.util

import org.koin.core.parameter.ParametersHolder
import at.galvevio.android.meina1.providers.common.model.freeunit.FreeUnitStore
import kotlin.jvm.internal.Lambda
import org.koin.core.scope.Scope

class AppModuleSingle38 : Lambda<Any?>(2), Function2<Scope, ParametersHolder, Any?> {
    override fun invoke(p1: Scope, p2: ParametersHolder): Any? {
        // Each call creates a new store; the scope and parameters go unused.
        return FreeUnitStore()
    }
}
