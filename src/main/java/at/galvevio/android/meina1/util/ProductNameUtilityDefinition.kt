/*
 * Koin definition producing a new ProductNameUtility per invocation; the scope and parameters
 * holder are accepted but unused.
 */
package at.galvevio.android.meina1.util

import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

class ProductNameUtilityDefinition : Function2<Scope, ParametersHolder, ProductNameUtility> {

    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): ProductNameUtility {

        return ProductNameUtility()
    }
}
