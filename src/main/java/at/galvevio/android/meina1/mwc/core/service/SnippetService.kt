/*
 * Fetches a snippet by id: getSnippet builds a SnippetServiceCall from the id, sends it through
 * the injected caching client with an optional JWT, and returns the response content as a String.
 */
package at.galvevio.android.meina1.mwc.core.service

import at.galvevio.android.meina1.mwc.core.MiddlewareServiceClient
import at.galvevio.android.meina1.mwc.core.CachingMiddlewareServiceClient
import at.galvevio.android.meina1.mwc.core.call.SnippetServiceCall
import com.auth0.android.jwt.JWT
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class SnippetService : KoinComponent {
    private val middlewareServiceClient: CachingMiddlewareServiceClient by inject()

    suspend fun getSnippet(snippetId: String, jwt: JWT? = null): String {
        // The id fills the same constructor slot that LogoutService fills with a full URL.
        val snippetCall = SnippetServiceCall(snippetId)

        return middlewareServiceClient.callWithJwtDefaults(
            serviceCall = snippetCall,
            jwt = jwt
        ).content
    }
}
