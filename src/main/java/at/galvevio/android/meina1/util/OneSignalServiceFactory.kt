package at.galvevio.android.meina1.util

import at.galvevio.android.meina1.onesignal.PushController
import kotlin.jvm.functions.Function2
import parameter.DefinitionParameters
import scope.KoinScope

/**
 * Ignores scope and parameters and builds a new PushController on every call.
 */
class OneSignalServiceFactory : Function2<KoinScope, DefinitionParameters, PushController> {
    override fun invoke(
        p1: KoinScope,
        p2: DefinitionParameters,
    ) = PushController()
}
