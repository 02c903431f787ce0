/*
 * Prepares the order-option screen: it shows progress, hides the empty view, resolves the
 * provider, reads the fragment arguments, attaches the PDF listener and then loads the details.
 */
package at.galvevio.android.meina1.ui.options

import at.galvevio.android.meina1.util.ViewUtils

internal suspend fun OrderOptionFragment.onViewCreatedBlock() {
    progressView?.let { ViewUtils.show(it) }
    emptyView?.let { ViewUtils.makeInvisible(it) }
    try {
        // The provider is looked up only when none is set yet. An IllegalArgumentException shows
        // the error screen and returns before any arguments are read.
        if (provider == null) provider = availableOptionsProvider.forSubscriberType(subscriberContext.currentSubscriber().type())
    } catch (e: IllegalArgumentException) {
        showErrorScreen("MOBILE_ORDER_OPTION", null, OrderOptionErrorHandler(this))
        return
    }
    token = arguments?.getString("KKW_ARG")
    showOtherOptionsLink =
        arguments?.getBoolean("ORDER_OPTION_SHOW_LINK_ARG") ?: false
    pdfDownloadListener = OrderOptionListener(this)
    showDetails()
}
