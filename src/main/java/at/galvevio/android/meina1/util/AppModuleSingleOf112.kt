package at.galvevio.android.meina1.util

import at.galvevio.android.meina1.providers.common.IdentityAdminRepository
import org.koin.core.scope.Scope
import parameters.InjectionParameters

class AppModuleSingleOf112 : Function2<Scope, InjectionParameters, Any> {
    /**
     * Scope and parameters are ignored; every call builds a new IdentityAdminRepository.
     */
    public override fun invoke(p1: Scope, p2: InjectionParameters): Any = IdentityAdminRepository()
}
