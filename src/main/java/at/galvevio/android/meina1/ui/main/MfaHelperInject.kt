/*
 * Wraps a Koin lookup of MfaHelper in a function object, so the helper is resolved through the
 * given ComponentCallbacks only when invoked.
 */
package at.galvevio.android.meina1.ui.main

import android.content.ComponentCallbacks
import at.galvevio.android.meina1.util.MfaHelper
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class MfaHelperInject(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
): (() -> MfaHelper) {
    override fun invoke(): MfaHelper {
        // Each call repeats the lookup, passing the qualifier and parameters on unchanged.
        return callbacks.getKoin().get(MfaHelper::class, qualifier, parameters)
    }
}
