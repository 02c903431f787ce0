/*
 * Koin definition that builds a ScrollChangedListener and, along the way, configures Firebase
 * Remote Config by applying settings, loading defaults, then starting a fetch and activate.
 */
package at.galvevio.android.meina1.util

import org.koin.core.parameter.ParametersHolder
import com.google.firebase.Firebase
import com.google.firebase.remoteconfig.remoteConfig
import com.google.firebase.remoteconfig.remoteConfigSettings
import org.koin.core.scope.Scope

class AppModuleSingleOf1 : Function2<Scope, ParametersHolder, Any> {
    public override fun invoke(p1: Scope, p2: ParametersHolder): Any {
        val listener = ScrollChangedListener()
        val remoteConfig = Firebase.remoteConfig
        remoteConfig.setConfigSettingsAsync(remoteConfigSettings(MeinA1RemoteConfig.configSettings))
        // Defaults come from an XML resource of the app.
        remoteConfig.setDefaultsAsync(2132082692)
        // None of the three Remote Config tasks is awaited, so the listener is returned before
        // fetching finishes.
        remoteConfig.fetchAndActivate().addOnCompleteListener(RemoteConfigFetchListener())
        return listener
    }
}
