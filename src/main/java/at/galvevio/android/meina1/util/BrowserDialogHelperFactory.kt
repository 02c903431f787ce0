/*
 * Supplies a Koin definition for BrowserDialogHelper that builds a new instance per call and
 * leaves the scope and parameters unused.
 */
package at.galvevio.android.meina1.util

import at.galvevio.android.meina1.ui.core.BrowserDialogHelper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class BrowserDialogHelperFactory : Function2<Scope, ParametersHolder, BrowserDialogHelper> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): BrowserDialogHelper {
        return BrowserDialogHelper()
    }
}
