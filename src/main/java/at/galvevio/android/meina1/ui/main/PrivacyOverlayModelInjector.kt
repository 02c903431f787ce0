package at.galvevio.android.meina1.ui.main

import android.content.ComponentCallbacks
import at.galvevio.android.meina1.ui.privacy.settings.overlay.PrivacyOverlayModel

// Resolves a PrivacyOverlayModel from the dependency scope of the given callbacks when invoked.
class PrivacyOverlayModelInjector(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Ca.a_2?,
    private val parameters: Function0<*>?
) : Function0<PrivacyOverlayModel> {

    /**
     * This class holds no result, so every invoke resolves again; qualifier and parameters are
     * forwarded as given, even when null.
     */
    override fun invoke(): PrivacyOverlayModel =
        P6.l_2.b(callbacks).b(qualifier, parameters, PrivacyOverlayModel::class)
}
