package at.galvevio.android.meina1.util

import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

internal class UsernameRequiredDialogFactory : Function2<Scope, ParametersHolder, UsernameRequiredDialog> {
    /**
     * Both arguments are ignored; each call builds a new UsernameRequiredDialog.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): UsernameRequiredDialog {
        return UsernameRequiredDialog()
    }
}
