package at.galvevio.android.meina1.util

import org.koin.core.parameter.ParametersHolder
import at.galvevio.android.meina1.providers.mobile.MobileServiceProvider
import kotlin.jvm.internal.Lambda
import org.koin.core.scope.Scope

class AppModuleSingle40 : Lambda<Any?>(2), Function2<Scope, ParametersHolder, Any?> {
    override fun invoke(p1: Scope, p2: ParametersHolder): Any? {
        // Builds a new provider on every call; the scope and parameters are unused.
        return MobileServiceProvider()
    }
}
