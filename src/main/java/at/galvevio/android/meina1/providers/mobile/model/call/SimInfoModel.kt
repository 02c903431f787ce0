/*
 * Groups a main card with an optional, nullable list of extra cards as a mutable service model.
 */
package at.galvevio.android.meina1.providers.mobile.model.call

import at.galvevio.android.meina1.mwc.service.call.CardData
import at.galvevio.android.meina1.providers.mobile.model.ServiceModel

data class SimInfoModel(
    var mainCard: CardData,
    var xtraCards: List<CardData>?
) : ServiceModel()
