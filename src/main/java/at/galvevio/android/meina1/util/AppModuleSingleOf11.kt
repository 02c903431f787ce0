package at.galvevio.android.meina1.util

import org.koin.core.scope.Scope
import parameters.InjectionParameters

class AppModuleSingleOf11 : Function2<Scope, InjectionParameters, Any> {
    /**
     * Scope and parameters are ignored; every call builds a new ConnectivityChecker.
     */
    public override fun invoke(p1: Scope, p2: InjectionParameters): Any = ConnectivityChecker()
}
