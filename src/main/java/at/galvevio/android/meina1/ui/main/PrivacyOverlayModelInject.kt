/*
 * Wraps a Koin lookup of PrivacyOverlayModel in a function object, so the model is resolved
 * through the given ComponentCallbacks only when invoked.
 */
package at.galvevio.android.meina1.ui.main

import android.content.ComponentCallbacks
import at.galvevio.android.meina1.ui.privacy.settings.overlay.PrivacyOverlayModel
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class PrivacyOverlayModelInject(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
): (() -> PrivacyOverlayModel) {
    override fun invoke(): PrivacyOverlayModel {
        // Each call repeats the lookup; this class keeps no result between calls.
        return callbacks.getKoin().get(PrivacyOverlayModel::class, qualifier, parameters)
    }
}
