/*
 * Koin definition lambda that ignores its Scope and ParametersHolder and constructs a new
 * CommonProvider2 on every call.
 */
package at.galvevio.android.meina1.util

import org.koin.core.parameter.ParametersHolder
import at.galvevio.android.meina1.providers.common.CommonProvider2
import org.koin.core.scope.Scope

class AppModuleSingleOf106 : Function2<Scope, ParametersHolder, Any> {
    public override fun invoke(p1: Scope, p2: ParametersHolder): Any = CommonProvider2()
}
