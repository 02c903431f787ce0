/*
 * Builds the dashboard's item list by handing the UI callbacks to the provider, starting its data
 * loads as concurrent coroutines in the receiver scope, and passing their results to
 * DashboardProvider.createDashboardItems. The callbacks are assigned before any load starts, so
 * every load runs against a provider that already holds them. The only load that depends on
 * another is security-hub availability, which waits for the security-hub data list.
 */
package at.galvevio.android.meina1.providers.common

import android.content.Context
import at.galvevio.android.meina1.mwc.service.link.LinkPossible
import at.galvevio.android.meina1.providers.common.model.TrackAndTraceOpenCasesModel
import at.galvevio.android.meina1.providers.common.model.sec.SecurityHubAvailableModel
import at.galvevio.android.meina1.ui.core.ContentManager
import ui.dashboard.WifiCardCallbacks
import at.galvevio.android.meina1.ui.freeunits.FreeUnitsCallback
import at.galvevio.android.meina1.ui.main.dashboard.DashboardItem
import at.galvevio.android.meina1.ui.main.overflow.OverflowListener
import at.galvevio.android.meina1.ui.product.ProductMarkerInterface
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

/**
 * Suspends until all six deferred loads have finished. firstStart reaches only the notifications
 * load.
 */
internal suspend fun CoroutineScope.loadDashboardItems(
    provider: DashboardProvider,
    freeUnitCallback: FreeUnitsCallback,
    productNameCallback: ProductMarkerInterface,
    orderCardCallback: OverflowListener,
    securityHubCallback: CommonMarker,
    wifiCardCallbacks: WifiCardCallbacks,
    activityContext: Context,
    contentManager: ContentManager,
    firstStart: Boolean
): List<DashboardItem> {
    provider.freeUnitsController = freeUnitCallback
    provider.productDetailsController = productNameCallback
    provider.overflowMenuController = orderCardCallback
    provider.dashboardCardController = securityHubCallback
    provider.fragmentView = wifiCardCallbacks

    // Read once before any load starts, so the subscriptions and order-information loads both get
    // the same value.
    val hasSubscriptions = provider.subscriberRepository.subscriptions.isNotEmpty()

    // All parts are loaded in parallel and awaited in this order
    val dashboardNotificationsDataList = async {
        provider.dashboardNotificationsDataList(firstStart)
    }

    val dashboardSubscriptionsDataList = async {
        provider.dashboardSubscriptionsDataList(hasSubscriptions, false)
    }

    val dashboardSecurityHubDataList = async {
        provider.dashboardSecurityHubDataList()
    }

    val dashboardSecurityHubAvailable = async {
        // Awaiting here puts this load after the security-hub list load. Awaiting that same
        // Deferred again later returns the stored result and does not load it a second time.
        provider.dashboardSecurityHubAvailable(dashboardSecurityHubDataList.await())
    }

    val dashboardOrderInformation = async {
        provider.dashboardOrderInformation(hasSubscriptions, false)
    }

    val linkPossible = async {

        provider.linkPossible()
    }

    // Each await suspends until its own load completes. The order of the awaits sets only the
    // argument order and does not change when the loads run.
    return DashboardProvider.createDashboardItems(
        provider,
        activityContext, contentManager,
        dashboardNotificationsDataList.await(), dashboardSubscriptionsDataList.await(), dashboardSecurityHubDataList.await(),
        dashboardSecurityHubAvailable.await(), linkPossible.await(), dashboardOrderInformation.await())
}
