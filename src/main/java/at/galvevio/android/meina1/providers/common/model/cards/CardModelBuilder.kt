package at.galvevio.android.meina1.providers.common.model.cards

import app.cards.model.CardTrackingIds

open class CardModelBuilder {

    enum class TrackingContext(val eventIds: CardTrackingIds) {

        /**
         * Recommended option cards carry no event ids of their own.
         */
        RECOMMENDED_OPTION(object : CardTrackingIds {})
    }
}
