/*
 * Makes a TariffService from its no-argument constructor, taking Koin's scope and parameters but
 * using neither of them.
 */
package at.galvevio.android.meina1.util

import at.galvevio.android.meina1.mwc.service.TariffService
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class TariffServiceSingle : Function2<Scope, ParametersHolder, TariffService> {
    override fun invoke(_scope: Scope, _params: ParametersHolder): TariffService = TariffService()
}
