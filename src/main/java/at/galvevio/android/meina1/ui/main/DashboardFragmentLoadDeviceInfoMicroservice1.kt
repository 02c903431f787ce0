/*
 * Coroutine body that loads device info for the given subscriber call number through the common
 * data provider, skipping the call when the fragment has no context.
 */
package at.galvevio.android.meina1.ui.main

import at.galvevio.android.meina1.mwc.core.exception.MiddlewareException
import kotlinx.coroutines.CoroutineScope

internal class DashboardFragmentLoadDeviceInfoMicroservice1(
    private val fragment: DashboardFragment,
    private val subscriberCallNumber: String,
) : suspend CoroutineScope.() -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            val ctx = fragment.context

            if (ctx != null) {
                fragment.commonDataProvider.loadDeviceInfo(ctx, subscriberCallNumber)
            }
        } catch (e: MiddlewareException) {
            fragment.showInfoDialog(e.getLocalizedMessage())
        }
    }
}
