package at.galvevio.android.meina1.util

import at.galvevio.android.meina1.providers.common.CyberProtectionProvider

/**
 * Ignores both arguments; builds a new CyberProtectionProvider on every call.
 */
class CommonContentProviderFactory : Function2<qd.a_2, md.a_2, CyberProtectionProvider> {
    override fun invoke(scope: qd.a_2, parameters: md.a_2): CyberProtectionProvider =
        CyberProtectionProvider()
}
