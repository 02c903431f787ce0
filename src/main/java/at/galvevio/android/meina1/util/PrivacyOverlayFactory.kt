package at.galvevio.android.meina1.util

import at.galvevio.android.meina1.ui.privacy.settings.overlay.PrivacySettingsHelper

internal class PrivacyOverlayFactory : Function2<qd.a_2, md.a_2, PrivacySettingsHelper> {
    /**
     * Both arguments are ignored; each call builds a new PrivacySettingsHelper.
     */
    override fun invoke(p1: qd.a_2, p2: md.a_2): PrivacySettingsHelper {
        return PrivacySettingsHelper()
    }
}
