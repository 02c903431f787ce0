/*
 * Returns a new CommonProviderAlt from its no-argument constructor; the Koin scope and parameters
 * handed to invoke are not consulted.
 */
package at.galvevio.android.meina1.util

import at.galvevio.android.meina1.providers.common.CommonProviderAlt
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class CommonProviderAltSingle : Function2<Scope, ParametersHolder, CommonProviderAlt> {
    override fun invoke(_scope: Scope, _params: ParametersHolder): CommonProviderAlt = CommonProviderAlt()
}
