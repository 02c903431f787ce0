/*
 * Koin definition for MFAService: every call returns a newly constructed service, ignoring the
 * scope and parameters.
 */
package at.galvevio.android.meina1.util

import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import at.galvevio.android.meina1.mwc.service.mfa.MFAService

class MfaServiceDefinition : Function2<Scope, ParametersHolder, MFAService> {

    override fun invoke(scope: Scope, parameters: ParametersHolder): MFAService {

        return MFAService()
    }
}
