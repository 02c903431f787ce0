/*
 * Builds an MFAService with its empty constructor whenever invoked; the supplied Koin scope and
 * parameters play no part.
 */
package at.galvevio.android.meina1.util

import at.galvevio.android.meina1.mwc.service.mfa.MFAService
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class MFAServiceSingle : Function2<Scope, ParametersHolder, MFAService> {
    override fun invoke(_scope: Scope, _params: ParametersHolder): MFAService = MFAService()
}
