/*
 * Builds a new JsonMapperHolder on every call and ignores both the Koin scope and the parameters
 * it is given.
 */
package at.galvevio.android.meina1.util

import at.galvevio.android.meina1.mwc.core.JsonMapperHolder
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class JsonMapperHolderDefinition : Function2<Scope, ParametersHolder, JsonMapperHolder> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): JsonMapperHolder {
        return JsonMapperHolder()
    }
}
