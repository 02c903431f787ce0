package at.galvevio.android.meina1.util

import at.galvevio.android.meina1.providers.mobile.MobilboxRepository
import org.koin.core.scope.Scope
import parameters.InjectionParameters

class AppModuleSingleOf115 : Function2<Scope, InjectionParameters, Any> {
    /**
     * Scope and parameters are ignored; every call builds a new MobilboxRepository.
     */
    public override fun invoke(p1: Scope, p2: InjectionParameters): Any = MobilboxRepository()
}
