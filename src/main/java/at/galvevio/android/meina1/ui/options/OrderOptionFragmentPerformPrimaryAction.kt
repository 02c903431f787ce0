/*
 * When the content form validates, logs a send-click event and orders the selected option;
 * otherwise it scrolls to 200dp below the content section.
 */
package at.galvevio.android.meina1.ui.options

import at.galvevio.android.meina1.util.ViewUtils

internal suspend fun OrderOptionFragment.performPrimaryActionBlock() {
    if (binding!!.contentLayout.isValid()) {
        // A missing option or charge sends the text "null" as the price, because toString on a
        // null receiver returns "null".
        analytics.trackEvent(
            "click_send",
            true,
            cat = "buy",
            traffic = "options",
            type = "available",
            step = "step_3",
            prod = selectedOption?.name,
            price = selectedOption?.recurringCharge?.regularAmount.toString()
        )
        orderOption(selectedOption)
    } else {
        // Not ready to order yet: scroll the content section into view
        binding!!.scrollView.smoothScrollTo(0, binding!!.contentLayout.bottom + ViewUtils.dp(200))
    }
}
