/*
 * Sends a logout request: doLogout wraps a fixed logout URL in a SnippetServiceCall, passes it to
 * the injected caching client's callWithJwtDefaults, and ignores whatever that call returns.
 */
package at.galvevio.android.meina1.mwc.core.service

import at.galvevio.android.meina1.mwc.core.MiddlewareServiceClient
import at.galvevio.android.meina1.mwc.core.CachingMiddlewareServiceClient
import at.galvevio.android.meina1.mwc.core.call.SnippetServiceCall
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class LogoutService : KoinComponent {
    /**
     * Koin resolves this lazily on first use, so a missing binding fails inside doLogout rather
     * than when the service is constructed.
     */
    private val middlewareServiceClient: CachingMiddlewareServiceClient by inject()

    suspend fun doLogout(
    ) {
        val logoutCall = SnippetServiceCall(LOGOUT_URL)

        middlewareServiceClient.callWithJwtDefaults(
            serviceCall = logoutCall
        )
    }

    companion object {
        private const val LOGOUT_URL =
            "http://login.example/asmp/logout?reloginEnableAutologin=http%3A//www.portal.example/final/de/imgs/layout/piano.ico"
    }

}
