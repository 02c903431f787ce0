package at.galvevio.android.meina1.mwc.core

import at.galvevio.android.meina1.util.EnvironmentConfig

/**
 * Builds URLs of the gateway the app talks to (EnvironmentConfig.gatewayUrl).
 */
object ServiceUrlHelper {

    /**
     * With [onGateway], [path] is taken relative to the gateway's base URL; otherwise it is a full
     * URL already and returned as it is.
     */
    @JvmStatic
    fun buildUrl(onGateway: Boolean, path: String): String {
        if (!onGateway) {
            return path
        }
        return EnvironmentConfig.gatewayUrl.trimEnd('/') + "/" + path.trimStart('/')
    }
}
