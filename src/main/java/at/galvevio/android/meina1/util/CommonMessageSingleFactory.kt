package at.galvevio.android.meina1.util

import at.galvevio.android.meina1.providers.common.VoucherPortalProvider

/**
 * Returns a new VoucherPortalProvider on each call; both arguments are ignored.
 */
class CommonMessageSingleFactory: Function2<qd.a_2, md.a_2, VoucherPortalProvider> {
    override fun invoke(scope: qd.a_2, fn: md.a_2): VoucherPortalProvider = VoucherPortalProvider()

}
