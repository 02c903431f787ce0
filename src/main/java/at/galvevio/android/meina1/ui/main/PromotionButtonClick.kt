package at.galvevio.android.meina1.ui.main

/**
 * The click is tracked only after handleAction returns without throwing; id "p1" and text "Mehr"
 * give "p1_-_Mehr".
 */
internal suspend fun DashboardPromotionOverlayFragment.handlePromotionButtonClick() {
    // interne Aktionen behandeln
    actionController.handleAction(
        activity,
        model.button?.target,
        model.button?.url,
        model.button?.title,
        allowAuthenticatedWebview = false
    )

    // Analytics
    analytics.trackEvent(
        "click_nav",
        attr1 = "promo_click",
        attr2 = "promo_overlay",
        attr3 = model.id + "_-_" + binding!!.promotionOverlayButton.text
    )
}
