/*
 * Koin definition function that builds a fresh PrivacySettingsHelper with no arguments on every
 * call, ignoring scope and passed parameters.
 */
package at.galvevio.android.meina1.util

import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import at.galvevio.android.meina1.ui.privacy.settings.overlay.PrivacySettingsHelper

internal class PrivacyOverlayFactory : Function2<Scope, ParametersHolder, PrivacySettingsHelper> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): PrivacySettingsHelper {
        return PrivacySettingsHelper()
    }
}
