/*
 * Supplies a CommonRepository on demand by calling Koin's get on the given component with the
 * optional qualifier and parameters, repeating the lookup on every invoke.
 */
package at.galvevio.android.meina1.ui.tariff

import android.content.ComponentCallbacks
import at.galvevio.android.meina1.providers.common.CommonRepository
import org.koin.android.ext.android.get
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class ChangeTariffDetailsFragmentSpecialInlinedInjectDefault1(private val component: ComponentCallbacks, private val qualifier: Qualifier?, private val parameters: ParametersDefinition?) : () -> CommonRepository {

    override operator fun invoke(): CommonRepository = component.get(qualifier, parameters)
}
