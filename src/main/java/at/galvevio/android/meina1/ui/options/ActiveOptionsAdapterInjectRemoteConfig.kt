/*
 * Looks up RemoteConfig through Koin each time it is called, acting as a deferred provider for
 * code that takes a function.
 */
package at.galvevio.android.meina1.ui.options

import at.galvevio.android.meina1.util.RemoteConfig
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

@OptIn(KoinInternalApi::class)
class ActiveOptionsAdapterInjectRemoteConfig(private val component: KoinComponent, private val qualifier: Qualifier?, private val parameters: ParametersDefinition?) : Function0<RemoteConfig> {
   /**
    * Scope-specific definitions are reachable only when the component is a KoinScopeComponent;
    * otherwise only root-level ones are found.
    */
   override operator fun invoke() : RemoteConfig = ((if (component is KoinScopeComponent) component.scope else component.getKoin().scopeRegistry.rootScope).get<RemoteConfig>(RemoteConfig::class, qualifier, parameters))
}
