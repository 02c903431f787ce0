package tariff

import android.content.ComponentCallbacks
import org.koin.android.ext.android.getKoinScope as androidKoinScope
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.scope.Scope

/** The Koin scope of an Android component: its own scope if it has one, else the root scope. */
object KoinExtensions {
    @OptIn(KoinInternalApi::class)
    @JvmStatic
    fun getKoinScope(callbacks: ComponentCallbacks): Scope = callbacks.androidKoinScope()
}
