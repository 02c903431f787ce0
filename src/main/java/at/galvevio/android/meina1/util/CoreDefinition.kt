/*
 * Koin definition that returns a newly built HttpClient each time it is invoked, ignoring the
 * scope and the parameters.
 */
package at.galvevio.android.meina1.util

import at.galvevio.android.meina1.mwc.core.HttpClient
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class CoreDefinition : Function2<Scope, ParametersHolder, HttpClient> {
	override fun invoke(@Suppress("UNUSED_PARAMETER") scope: Scope, @Suppress("UNUSED_PARAMETER") parameters: ParametersHolder): HttpClient = at.galvevio.android.meina1.mwc.core.HttpClient()
}
