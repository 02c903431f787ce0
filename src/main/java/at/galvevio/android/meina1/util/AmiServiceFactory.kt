/*
 * Builds a fresh AMIService on each call, serving as a Koin definition that ignores its scope and
 * parameters.
 */
package at.galvevio.android.meina1.util

import at.galvevio.android.meina1.mwc.service.AMIService
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class AmiServiceFactory : Function2<Scope, ParametersHolder, AMIService> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): AMIService {
        return AMIService()
    }
}
