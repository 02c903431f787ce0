package at.galvevio.android.meina1.util

import at.galvevio.android.meina1.providers.common.CommonRepository
import org.koin.core.scope.Scope
import parameters.InjectionParameters

class AppModuleSingleOf105 : Function2<Scope, InjectionParameters, Any> {
    /**
     * Scope and parameters are ignored; every call builds a new CommonRepository.
     */
    public override fun invoke(p1: Scope, p2: InjectionParameters): Any = CommonRepository()
}
