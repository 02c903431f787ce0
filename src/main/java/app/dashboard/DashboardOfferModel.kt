/*
 * Holds one offer teaser, identified by its teaser and variant ids.
 */
package app.dashboard

data class DashboardOfferModel(
    val teaserId: String,
    val variantId: String,
    val title: String,
    val text: String,
    val imageUrl: String?,
) {
    /**
     * Declared in the body, so equals, hashCode, copy and toString ignore it.
     */
    val items = ArrayList<ProductOffer>()
}
