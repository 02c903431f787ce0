/*
 * Koin definition function that creates a new ContentService on every call and leaves scope and
 * parameters unused.
 */
package at.galvevio.android.meina1.util

import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import at.galvevio.android.meina1.mwc.service.ContentService

internal class ContentServiceFactory : Function2<Scope, ParametersHolder, ContentService> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ContentService {
        return ContentService()
    }
}
