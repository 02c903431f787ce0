package at.galvevio.android.meina1.util

import at.galvevio.android.meina1.R
import com.huawei.agconnect.remoteconfig.AGConnectConfig

internal class RemoteConfigFactory : Function2<qd.a_2, md.a_2, RemoteConfig> {
    override fun invoke(p1: qd.a_2, p2: md.a_2): RemoteConfig {
        // Loads the bundled XML defaults into AGConnectConfig every time one is created.
        return RemoteConfig().also {
            AGConnectConfig.getInstance().applyDefault(R.xml.remote_config_defaults);
        }
    }
}
