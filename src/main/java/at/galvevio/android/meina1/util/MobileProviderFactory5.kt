package at.galvevio.android.meina1.util

import at.galvevio.android.meina1.providers.mobile.MobileServiceLocator

class MobileProviderFactory5 : (qd.a_2, md.a_2) -> MobileServiceLocator {
    override fun invoke(scope: qd.a_2, parameters: md.a_2): MobileServiceLocator = MobileServiceLocator()
}
