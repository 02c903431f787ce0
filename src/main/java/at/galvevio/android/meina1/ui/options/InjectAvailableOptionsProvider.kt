/*
 * Provides an AvailableOptionsProvider as a function value, so resolution waits until it is first
 * called. Each invoke asks the component's Koin container again, using the stored qualifier and
 * parameter supplier.
 */
package at.galvevio.android.meina1.ui.options

import org.koin.core.qualifier.Qualifier
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersHolder
import android.content.ComponentCallbacks
import at.galvevio.android.meina1.providers.mobile.AvailableOptionsProvider

class InjectAvailableOptionsProvider(
    private val thisInject: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?,
) : () -> AvailableOptionsProvider {
    override fun invoke(): AvailableOptionsProvider =
        thisInject.getKoin().get(AvailableOptionsProvider::class, qualifier, parameters)
}
