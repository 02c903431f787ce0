/*
 * Handles a tap on the promotion overlay's button by passing the button's target, URL and title to
 * the action controller, then logging a click event to analytics.
 */
package at.galvevio.android.meina1.ui.main

import analytics2.AnalyticsStringParameter

/**
 * Tracking runs only after handleActionTarget returns; attr3 joins model id and button text with
 * "_-_", and binding must be non-null by then.
 */
internal suspend fun DashboardPromotionOverlayFragment.handlePromotionButtonClick() {
    // interne Aktionen behandeln
    actionController.handleActionTarget(
        activity,
        model.button?.target,
        model.button?.url,
        model.button?.title,
        false
    )

    // Analytics
    analyticsHelper.trackEvent(
        "click_nav",
        AnalyticsStringParameter("attr1", "promo_click"),
        AnalyticsStringParameter("attr2", "promo_overlay"),
        AnalyticsStringParameter("attr3", model.id + "_-_" + binding!!.promotionOverlayButton.text)
    )
}
