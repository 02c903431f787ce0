/*
 * Wraps a Koin lookup of AppPreferences in a function object, so the preferences are resolved
 * through the given ComponentCallbacks only when invoked.
 */
package at.galvevio.android.meina1.ui.main

import android.content.ComponentCallbacks
import at.galvevio.android.meina1.app.preferences.AppPreferences
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class AppPreferencesInject(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
): (() -> AppPreferences) {
    override fun invoke(): AppPreferences {
        // Each call repeats the lookup, passing the qualifier and parameters on unchanged.
        return callbacks.getKoin().get(AppPreferences::class, qualifier, parameters)
    }
}
