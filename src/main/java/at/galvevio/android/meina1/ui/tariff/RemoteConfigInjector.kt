package at.galvevio.android.meina1.ui.tariff

import at.galvevio.android.meina1.util.RemoteConfig
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

/**
 * Resolves [RemoteConfig] from the component's own scope, or from the root scope
 * when the component has none.
 */
class RemoteConfigInjector(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
    ) : () -> RemoteConfig {
    override fun invoke(): RemoteConfig {
        // A KoinScopeComponent resolves from its own scope so scoped definitions apply; any other
        // component falls back to the root scope.
        // Nothing is cached, so each invoke repeats this lookup.
        return when (component) {
            is KoinScopeComponent -> component.scope.get<RemoteConfig>(qualifier = qualifier, parameters = parameters)
            else -> component.getKoin().get<RemoteConfig>(qualifier = qualifier, parameters = parameters)
        }
    }
}
