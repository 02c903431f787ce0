/*
 * Wraps a Koin lookup of AuthorizationContext in a function object, so the context is resolved
 * through the given ComponentCallbacks only when it is invoked.
 */
package at.galvevio.android.meina1.ui.main

import android.content.ComponentCallbacks
import at.galvevio.android.meina1.mwc.core.AuthorizationContext
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class AuthorizationContextInject(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
): (() -> AuthorizationContext) {
    override fun invoke(): AuthorizationContext {
        // Each call repeats the lookup; this class keeps no result between calls.
        return callbacks.getKoin().get(AuthorizationContext::class, qualifier, parameters)
    }
}
