package at.galvevio.android.meina1.util

import at.galvevio.android.meina1.providers.common.CommonDataProvider
import org.koin.core.scope.Scope
import parameters.InjectionParameters

class AppModuleSingleOf108 : Function2<Scope, InjectionParameters, Any> {
    /**
     * Scope and parameters are ignored; every call builds a new CommonDataProvider.
     */
    public override fun invoke(p1: Scope, p2: InjectionParameters): Any = CommonDataProvider()
}
