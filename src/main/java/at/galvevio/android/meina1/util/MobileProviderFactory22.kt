package at.galvevio.android.meina1.util

import at.galvevio.android.meina1.providers.mobile.SubscriberProviderSelector

class MobileProviderFactory22 : (qd.a_2, md.a_2) -> SubscriberProviderSelector {
    override fun invoke(scope: qd.a_2, parameters: md.a_2): SubscriberProviderSelector = SubscriberProviderSelector()
}
