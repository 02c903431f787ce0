/*
 * Resolves a MobilPointsProvider lazily through Koin's get on the stored component, passing the
 * optional qualifier and parameters unchanged, with a fresh lookup each time invoke is called.
 */
package at.galvevio.android.meina1.ui.tariff

import android.content.ComponentCallbacks
import at.galvevio.android.meina1.providers.mobile.MobilPointsProvider
import org.koin.android.ext.android.get
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class ChangeTariffDetailsInjectMobilPointsProvider(private val component: ComponentCallbacks, private val qualifier: Qualifier?, private val parameters: ParametersDefinition?) : () -> MobilPointsProvider {

    override operator fun invoke(): MobilPointsProvider = component.get(qualifier, parameters)
}
