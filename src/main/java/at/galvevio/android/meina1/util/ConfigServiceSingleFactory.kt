package at.galvevio.android.meina1.util

import at.galvevio.android.meina1.mwc.core.service.ConfigService

/**
 * Returns a new ConfigService on each call; both arguments are ignored.
 */
class ConfigServiceSingleFactory: Function2<qd.a_2, md.a_2, ConfigService> {
    override fun invoke(scope: qd.a_2, fn: md.a_2): ConfigService = ConfigService()

}
