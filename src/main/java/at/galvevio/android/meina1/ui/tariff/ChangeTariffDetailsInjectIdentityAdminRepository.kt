/*
 * Holds the component, qualifier and parameters definition, and hands all three to Koin on every
 * call.
 */
package at.galvevio.android.meina1.ui.tariff

import android.content.ComponentCallbacks
import at.galvevio.android.meina1.providers.common.IdentityAdminRepository
import org.koin.android.ext.android.get
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

/**
 * Each invoke resolves an IdentityAdminRepository from Koin. Nothing is resolved at construction
 * time.
 */
class ChangeTariffDetailsInjectIdentityAdminRepository(private val component: ComponentCallbacks, private val qualifier: Qualifier?, private val parameters: ParametersDefinition?) : () -> IdentityAdminRepository {

    /**
     * Koin's reified get takes its type from this declared return type, so changing the return
     * type changes what is looked up.
     */
    override operator fun invoke(): IdentityAdminRepository = component.get(qualifier, parameters)
}
