package at.galvevio.android.meina1.util

import at.galvevio.android.meina1.providers.mobile.HelpAndSupportProvider

internal class HelpAndSupportProviderFactory : Function2<qd.a_2, md.a_2, HelpAndSupportProvider> {
    /**
     * Both arguments are ignored; each call builds a new HelpAndSupportProvider.
     */
    override fun invoke(p1: qd.a_2, p2: md.a_2): HelpAndSupportProvider {
        return HelpAndSupportProvider()
    }
}
