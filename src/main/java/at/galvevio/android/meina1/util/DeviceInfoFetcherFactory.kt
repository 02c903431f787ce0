/*
 * Supplies a Koin definition that returns a new DeviceInfoFetcher per call, with both arguments,
 * p1 and p2, going unused.
 */
package at.galvevio.android.meina1.util

import at.galvevio.android.meina1.providers.common.DeviceInfoFetcher
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class DeviceInfoFetcherFactory : Function2<Scope, ParametersHolder, DeviceInfoFetcher> {
    override fun invoke(p1: Scope, p2: ParametersHolder): DeviceInfoFetcher {
        return DeviceInfoFetcher()
    }
}
