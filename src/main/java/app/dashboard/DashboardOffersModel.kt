/*
 * Wraps the list of offer models as one value.
 */
package app.dashboard

data class DashboardOffersModel(
    val offersList: List<DashboardOfferModel>,
)
