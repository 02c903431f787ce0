/*
 * Koin definition function that creates a RemoteConfig as its MeinA1RemoteConfig result and,
 * before returning it, applies the remote_config_defaults XML as defaults on the AGConnectConfig
 * singleton.
 */
package at.galvevio.android.meina1.util

import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import at.galvevio.android.meina1.R
import com.huawei.agconnect.remoteconfig.AGConnectConfig

internal class RemoteConfigFactory : Function2<Scope, ParametersHolder, MeinA1RemoteConfig> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): MeinA1RemoteConfig {
        return RemoteConfig().also {
            AGConnectConfig.getInstance().applyDefault(R.xml.remote_config_defaults);
        }
    }
}
