/*
 * Wraps a Koin lookup of MFAService in a function object, so the service is resolved through the
 * given ComponentCallbacks only when invoked.
 */
package at.galvevio.android.meina1.ui.main

import android.content.ComponentCallbacks
import at.galvevio.android.meina1.mwc.service.mfa.MFAService
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class MfaServiceInject(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
): (() -> MFAService) {
    override fun invoke(): MFAService {
        // Each call repeats the lookup; this class keeps no result between calls.
        return callbacks.getKoin().get(MFAService::class, qualifier, parameters)
    }
}
