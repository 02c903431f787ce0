package at.galvevio.android.meina1.ui.options

import org.koin.core.qualifier.Qualifier
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersHolder
import android.content.ComponentCallbacks
import at.galvevio.android.meina1.app.controller.AppController

/**
 * Supplies an AppController on demand; each call repeats the lookup with the stored qualifier and
 * parameters.
 */
class InjectAppController(
    private val thisInject: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?,
) : () -> AppController {
    override fun invoke(): AppController =
        thisInject.getKoin().get(AppController::class, qualifier, parameters)
}
