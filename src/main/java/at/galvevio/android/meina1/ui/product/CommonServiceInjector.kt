/*
 * Returns a function that, on each call, asks the Koin container reached through the given
 * callbacks for a CommonProvider, using the stored qualifier and parameters.
 */
package at.galvevio.android.meina1.ui.product

import android.content.ComponentCallbacks
import at.galvevio.android.meina1.providers.common.CommonProvider
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class CommonServiceInjector(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : () -> CommonProvider by {
    callbacks.getKoin().get(CommonProvider::class, qualifier, parameters)
}
