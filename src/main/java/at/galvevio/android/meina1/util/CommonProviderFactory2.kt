package at.galvevio.android.meina1.util

import at.galvevio.android.meina1.providers.common.LinkProvider

/**
 * Both arguments are ignored, so each call returns a new LinkProvider.
 */
class CommonProviderFactory2 : Function2<qd.a_2, md.a_2, LinkProvider> {
    override fun invoke(scope: qd.a_2, parametersDefinition: md.a_2): LinkProvider {
        return LinkProvider()
    }
}
