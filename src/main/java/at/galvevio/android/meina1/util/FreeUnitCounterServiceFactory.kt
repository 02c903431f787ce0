package at.galvevio.android.meina1.util

import at.galvevio.android.meina1.mwc.service.FreeUnitCounterService
import org.koin.core.scope.Scope

class FreeUnitCounterServiceFactory : Function2<Scope, md.a_2, FreeUnitCounterService> {

    /**
     * Creates a new FreeUnitCounterService per call; scope and parameters go unused.
     */
    override fun invoke(scope: Scope, parameters: md.a_2): FreeUnitCounterService = FreeUnitCounterService()
}
