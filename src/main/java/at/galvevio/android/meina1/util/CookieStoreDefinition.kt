/*
 * Koin definition that builds an AppCookieManager accepting cookies only from the server that set
 * them, backed by a CookieStore with an empty HashMap and a ReentrantLock.
 */
package at.galvevio.android.meina1.util

import cookie.AppCookieManager
import cookie.CookieStore
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import java.net.CookiePolicy
import java.util.HashMap
import java.util.concurrent.locks.ReentrantLock

class CookieStoreDefinition : Function2<Scope, ParametersHolder, AppCookieManager> {
    override fun invoke(
        scope: Scope,
        parametersHolder: ParametersHolder
    ): AppCookieManager {
        return AppCookieManager().apply {
            cookieStore = null
            cookiePolicy = CookiePolicy.ACCEPT_ORIGINAL_SERVER
            cookieStore = CookieStore().apply {
                cookies = null
                lock = null
                // Every invocation creates its own map and lock, so managers from separate calls
                // share no cookies or locking.
                cookies = HashMap()
                lock = ReentrantLock()
            }
        }
    }
}
