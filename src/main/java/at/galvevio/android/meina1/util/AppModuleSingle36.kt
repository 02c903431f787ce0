package at.galvevio.android.meina1.util

import org.koin.core.parameter.ParametersHolder
import app.format.DurationFormatter
import app.format.PriceFormatter
import formatting.FormatterPair
import kotlin.jvm.internal.Lambda
import org.koin.core.scope.Scope
import org.koin.java.KoinJavaComponent

class AppModuleSingle36 : Lambda<Any?>(2), Function2<Scope, ParametersHolder, Any?> {
    override fun invoke(p1: Scope, p2: ParametersHolder): Any? {
        return FormatterPair().apply {
            // Both lookups throw if no matching definition is registered when this runs.
            priceFormatter = KoinJavaComponent.get(PriceFormatter::class.java, null, null)
            durationFormatter = KoinJavaComponent.get(DurationFormatter::class.java, null, null)
        }
    }
}
