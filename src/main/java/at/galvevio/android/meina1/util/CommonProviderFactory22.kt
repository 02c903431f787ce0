package at.galvevio.android.meina1.util

import at.galvevio.android.meina1.providers.common.CommonDataProvider

class CommonProviderFactory22 : (qd.a_2, md.a_2) -> CommonDataProvider {
    override fun invoke(scope: qd.a_2, parameters: md.a_2): CommonDataProvider = CommonDataProvider()
}
