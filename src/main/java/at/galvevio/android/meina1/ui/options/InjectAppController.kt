package at.galvevio.android.meina1.ui.options

import Ca.a_2
import P6.b
import android.content.ComponentCallbacks
import at.galvevio.android.meina1.app.controller.AppController2

/**
 * Supplies an AppController2 on demand; each call repeats the lookup with the stored qualifier and
 * parameters.
 */
class InjectAppController(
    private val thisInject: ComponentCallbacks,
    private val qualifier: a_2?,
    private val parameters: (() -> Any?)?,
) : () -> AppController2 {
    override fun invoke(): AppController2 =
        thisInject.b().b(qualifier, parameters, AppController2::class)
}
