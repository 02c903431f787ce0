/*
 * Produces a PriceFormatter on demand by asking Koin at invoke time, with null qualifier and
 * parameters meaning the default definition and no injected arguments.
 */
package at.galvevio.android.meina1.ui.tariff

import at.galvevio.android.meina1.providers.common.formatter.PriceFormatter
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class MyTariffFixedOptionAdapterInjectPriceFormatter(
    private val component: KoinComponent,
    private val qualifier: Qualifier? = null,
    private val parameters: ParametersDefinition? = null,
) : Function0<PriceFormatter> {

    /**
     * Every call repeats the lookup; whether it yields a shared or fresh instance depends on how
     * Koin defines PriceFormatter.
     */
    override fun invoke(): PriceFormatter = if(component is KoinScopeComponent) {
        component.scope.get(qualifier, parameters)
    } else {
        component.getKoin().get(qualifier, parameters)
    }
}
