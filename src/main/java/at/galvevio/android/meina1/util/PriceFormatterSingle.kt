package at.galvevio.android.meina1.util

import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import at.galvevio.android.meina1.providers.common.formatter.PriceFormatter
import kotlin.jvm.internal.Lambda
import org.koin.core.scope.Scope

class PriceFormatterSingle : Lambda<Any?>(2), Function2<Scope, ParametersHolder, Any?> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any? {
        // Each call returns a new formatter; the scope and parameters are unused.
        return PriceFormatter()
    }
}
