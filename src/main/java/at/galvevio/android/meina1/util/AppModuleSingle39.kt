package at.galvevio.android.meina1.util

import org.koin.core.parameter.ParametersHolder
import at.galvevio.android.meina1.schedule.Scheduler
import kotlin.jvm.internal.Lambda
import org.koin.core.scope.Scope

class AppModuleSingle39 : Lambda<Any?>(2), Function2<Scope, ParametersHolder, Any?> {
    override fun invoke(p1: Scope, p2: ParametersHolder): Any? {
        // A fresh scheduler per call; neither argument is read here.
        return Scheduler()
    }
}
