package at.galvevio.android.meina1.util

import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import at.galvevio.android.meina1.providers.mobile.ComponentOwnerA

/**
 * Returns a new ComponentOwnerA on each call; both arguments are ignored.
 */
class MobileProviderSingleFactory: Function2<Scope, ParametersHolder, ComponentOwnerA> {
    override fun invoke(scope: Scope, fn: ParametersHolder): ComponentOwnerA = ComponentOwnerA()

}
