/*
 * Looks up MobileSettingsProvider through Koin each time it is invoked, using the qualifier and
 * parameters fixed at construction so every call asks for the same definition.
 */
package at.galvevio.android.meina1.ui.options

import at.galvevio.android.meina1.providers.mobile.MobileSettingsProvider
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class OptionsFactoryMobileSettingsInject(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : Function0<MobileSettingsProvider> {

    /**
     * The smart cast after the type check gives access to scope; other components fall back to
     * getKoin, the global container.
     */
    override fun invoke(): MobileSettingsProvider {
        // Scoped components resolve from their own scope, all others from the root scope.
        return if (component is KoinScopeComponent) {
            component.scope.get<MobileSettingsProvider>(qualifier, parameters)
        } else {
            component.getKoin().get<MobileSettingsProvider>(qualifier, parameters)
        }
    }
}
