/*
 * Supplies RemoteConfig from Koin when invoked, choosing where to look it up from the kind of
 * component it was created with.
 */
package at.galvevio.android.meina1.ui.options

import at.galvevio.android.meina1.util.RemoteConfig
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class MediaboxFixedAdapterRemoteConfigInject(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : Function0<RemoteConfig> {

    /**
     * The type check runs on every call, and a missing definition surfaces as a Koin resolution
     * error here rather than at construction.
     */
    override fun invoke(): RemoteConfig {
        // Scoped components resolve from their own scope, all others from the root scope.
        return if (component is KoinScopeComponent) {
            component.scope.get<RemoteConfig>(qualifier, parameters)
        } else {
            component.getKoin().get<RemoteConfig>(qualifier, parameters)
        }
    }
}
