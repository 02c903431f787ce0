package at.galvevio.android.meina1.providers.common.model.cards

import app.cards.model.CardTrackingIds

open class CardModelBuilder {

    enum class TrackingContext(val eventIds: CardTrackingIds) {

        /**
         * Recommended option cards, reported under the available options page's events (its link
         * and button actions send the click id by name).
         */
        RECOMMENDED_OPTION(object : CardTrackingIds {
            override val clickEventId = "AVAILABLE_OPTIONS__CLICK__RECOMMENDED_OPTION"
            override val displayEventId = "AVAILABLE_OPTIONS__DISPLAY__RECOMMENDED_OPTION"
        })
    }
}
