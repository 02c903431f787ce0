/*
 * Resolves a RemoteConfig from Koin each time it is invoked, and is shaped as a zero-argument
 * function usable wherever a () -> RemoteConfig is expected. The component, qualifier and
 * parameter supplier are stored unchanged and reused on every call.
 */
package at.galvevio.android.meina1.ui.benefits

import at.galvevio.android.meina1.util.RemoteConfig
import kotlin.jvm.internal.Lambda
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class MyBenefitsOffersViewHolderInject(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : Lambda<RemoteConfig>(0), Function0<RemoteConfig> {

    @OptIn(KoinInternalApi::class)
    override operator fun invoke(): RemoteConfig {
        // a scoped component resolves from its own scope, any other from the root scope
        val scope = if (component is KoinScopeComponent) {
            component.scope
        } else {
            component.getKoin().scopeRegistry.rootScope
        }
        // Each call repeats this lookup. Whether the same instance comes back depends on how the
        // Koin definition is declared.
        return scope.get(RemoteConfig::class, qualifier, parameters)
    }

}
