/*
 * Koin definition function that builds a new PdfDownloadUtil on each call, ignoring scope and
 * parameters.
 */
package at.galvevio.android.meina1.util

import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

internal class PdfDialogFactory : Function2<Scope, ParametersHolder, PdfDownloadUtil> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): PdfDownloadUtil {
        return PdfDownloadUtil()
    }
}
