package at.galvevio.android.meina1.providers.common.model.cards

import app.cards.model.CardSectionViewHolder
import app.cards.model.CardTrackingIds

open class CardModelBuilder {

    enum class TrackingContext(val eventIds: CardTrackingIds) {

        /**
         * The lambda implements CardTrackingIds by returning CardSectionViewHolder.owner.
         */
        RECOMMENDED_OPTION( { CardSectionViewHolder.owner})
    }
}
