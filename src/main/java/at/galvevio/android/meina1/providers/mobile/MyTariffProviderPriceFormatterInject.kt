/*
 * Provides lazy access to a PriceFormatter through Koin, with the actual lookup happening only
 * when the function is invoked.
 */
package at.galvevio.android.meina1.providers.mobile

import at.galvevio.android.meina1.providers.common.formatter.PriceFormatter
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

/**
 * Resolves the [PriceFormatter] from the component's scope, or from the root scope
 */
@OptIn(KoinInternalApi::class)
class MyTariffProviderPriceFormatterInject(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?,
) : Function0<Any?> {
    override fun invoke(): Any {
        // When the component implements KoinScopeComponent its scope is used, and otherwise the
        // root scope of the Koin instance it reports is used.
        val scope = if (component is KoinScopeComponent) component.scope else component.getKoin().scopeRegistry.rootScope

        // The stored qualifier picks between tagged PriceFormatter definitions, with null meaning
        // the default one, and Koin throws if none matches.
        return scope.get<PriceFormatter>(qualifier, parameters)
    }
}
