package at.galvevio.android.meina1.util

import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import at.galvevio.android.meina1.providers.common.formatter.DurationFormatter
import kotlin.jvm.internal.Lambda
import org.koin.core.scope.Scope

class DurationFormatterSingle : Lambda<Any?>(2), Function2<Scope, ParametersHolder, Any?> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any? {
        // Builds a fresh formatter per call; neither argument is read here at all.
        return DurationFormatter()
    }
}
