/*
 * Opens the promotion overlay with the fragment's promotionModel, doing nothing while that model
 * is null.
 */
package at.galvevio.android.meina1.ui.main

internal class DashboardPromotionOverlayOpener(
    private val fragment: DashboardFragment,
) : () -> Unit {
    override fun invoke() {
        fragment.promotionModel?.let(fragment::showPromotionOverlay)
    }
}
