/*
 * Returns a PreferenceHelper from the component's Koin container whenever invoked. A null
 * qualifier selects the default binding, and a null parameter supplier passes no parameters.
 */
package at.galvevio.android.meina1.ui.options

import org.koin.core.qualifier.Qualifier
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersHolder
import android.content.ComponentCallbacks
import at.galvevio.android.meina1.util.PreferenceHelper

class InjectPreferenceHelper(
    private val thisInject: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?,
) : () -> PreferenceHelper {
    override fun invoke(): PreferenceHelper =
        thisInject.getKoin().get(PreferenceHelper::class, qualifier, parameters)
}
