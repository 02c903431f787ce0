package at.galvevio.android.meina1.util

import org.koin.core.parameter.ParametersHolder
import at.galvevio.android.meina1.providers.mobile.MobileDataSource
import kotlin.jvm.internal.Lambda
import org.koin.core.scope.Scope

class AppModuleSingle41 : Lambda<Any?>(2), Function2<Scope, ParametersHolder, Any?> {
    override fun invoke(p1: Scope, p2: ParametersHolder): Any? {
        // Each call returns a new data source; both arguments are left unread.
        return MobileDataSource()
    }
}
