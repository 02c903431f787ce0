package at.galvevio.android.meina1.util

import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import analytics2.MessageCenterUtils

internal class UtilityFactory : Function2<Scope, ParametersHolder, MessageCenterUtils> {
    /**
     * Both arguments are ignored; each call builds a new MessageCenterUtils.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): MessageCenterUtils {
        return MessageCenterUtils()
    }
}
