/*
 * Supplies a Koin definition that returns a new SubscriberOptionsResolver per call, ignoring its
 * scope and parameters.
 */
package at.galvevio.android.meina1.util

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class SubscriberOptionsResolverFactory : Function2<Scope, ParametersHolder, SubscriberOptionsResolver> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): SubscriberOptionsResolver {
        return SubscriberOptionsResolver()
    }
}
