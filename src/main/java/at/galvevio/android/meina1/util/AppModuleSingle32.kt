package at.galvevio.android.meina1.util

import org.koin.core.parameter.ParametersHolder
import cookie.CookieConfig
import cookie.CookieStorage
import java.net.CookiePolicy
import java.util.HashMap
import java.util.concurrent.locks.ReentrantLock
import kotlin.jvm.internal.Lambda
import org.koin.core.scope.Scope

class AppModuleSingle32 : Lambda<Any?>(2), Function2<Scope, ParametersHolder, Any?> {
    override fun invoke(p1: Scope, p2: ParametersHolder): Any? {
        return CookieConfig().apply {
            // Under the java.net policy, only cookies whose domain matches the host that sent them
            // are accepted.
            policy = CookiePolicy.ACCEPT_ORIGINAL_SERVER
            storage = CookieStorage().apply {
                cookies = HashMap()
                // With fairness off, waiting threads do not get the lock in arrival order.
                lock = ReentrantLock(false)
            }
        }
    }
}
