package at.galvevio.android.meina1.ui.privacy.settings.overlay

import at.galvevio.android.meina1.util.RemoteConfig

import kotlin.jvm.functions.Function0

import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

/** Resolves [RemoteConfig] from the component's own scope, or else from the root scope of its Koin instance. */
class PrivacySettingsOverlayUtilRemoteConfigLookup(private val component: KoinComponent, private val qualifier: Qualifier?, private val parameters: (() -> ParametersHolder)?):
	Function0<Any?> {
	/**
	 * A KoinScopeComponent is also a KoinComponent, so the scope check must come first; otherwise
	 * the component's own scope would never be consulted.
	 */
	override fun invoke(): Any? {
		return when (component) {
			is KoinScopeComponent -> component.scope.get<Any?>(RemoteConfig::class, qualifier, parameters)
			else -> component.getKoin().get<Any?>(RemoteConfig::class, qualifier, parameters)
		}
	}
}
