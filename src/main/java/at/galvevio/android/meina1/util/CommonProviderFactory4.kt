package at.galvevio.android.meina1.util

import at.galvevio.android.meina1.providers.common.SubscriptionViewMapper

class CommonProviderFactory4 : (qd.a_2, md.a_2) -> SubscriptionViewMapper {
    override fun invoke(scope: qd.a_2, parameters: md.a_2): SubscriptionViewMapper = SubscriptionViewMapper()
}
