/*
 * Immutable, Serializable data for one dashboard promotion: id, image URLs, headline, text and a
 * button, which is the only nullable field.
 */
package at.galvevio.android.meina1.providers.common.model.dashboard

import at.galvevio.android.meina1.mwc.service.cards.promotion.DashboardPromotionButtonData
import java.io.Serializable

data class DashboardPromotionModel(
        val id:String,
        val imageUrl: String,
        val headline: String,
        val text: String,
        val button: DashboardPromotionButtonData?,
        val bubbleImageUrl: String
) : Serializable
