/*
 * A function object that looks up a DialogFactory from the Koin container of the given callbacks
 * every time it is invoked, passing the stored qualifier and parameters.
 */
package at.galvevio.android.meina1.ui.product

import android.content.ComponentCallbacks
import at.galvevio.android.meina1.ui.core.DialogFactory
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class DialogFactoryInjector(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : () -> DialogFactory by {
    callbacks.getKoin().get(DialogFactory::class, qualifier, parameters)
}
