package at.galvevio.android.meina1.util

import app.init.AppInitializer
import kotlin.jvm.functions.Function2
import parameter.DefinitionParameters
import scope.KoinScope

/**
 * Ignores scope and parameters and builds a new AppInitializer on every call.
 */
class CompanionServiceFactory : Function2<KoinScope, DefinitionParameters, AppInitializer> {
    override fun invoke(
        p1: KoinScope,
        p2: DefinitionParameters,
    ) = AppInitializer()
}
