/*
 * Koin definition function: scope and parameters go unused, and every invoke returns a freshly
 * built SubscriptionViewMapper.
 */
package at.galvevio.android.meina1.util

import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import at.galvevio.android.meina1.providers.common.SubscriptionViewMapper

class SubscriptionViewMapperFactory : (Scope, ParametersHolder) -> SubscriptionViewMapper {
    override fun invoke(scope: Scope, parameters: ParametersHolder): SubscriptionViewMapper = SubscriptionViewMapper()
}
