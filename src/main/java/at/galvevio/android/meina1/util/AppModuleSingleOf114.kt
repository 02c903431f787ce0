package at.galvevio.android.meina1.util

import at.galvevio.android.meina1.providers.common.MessageCenterProvider
import org.koin.core.scope.Scope
import parameters.InjectionParameters

class AppModuleSingleOf114 : Function2<Scope, InjectionParameters, Any> {
    /**
     * Scope and parameters are ignored; every call builds a new MessageCenterProvider.
     */
    public override fun invoke(p1: Scope, p2: InjectionParameters): Any = MessageCenterProvider()
}
