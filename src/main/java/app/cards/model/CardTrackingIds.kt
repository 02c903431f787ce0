package app.cards.model

/**
 * The event ids a card reports its tracking under; each CardModelBuilder.TrackingContext holds one.
 */
interface CardTrackingIds {
    /** The event a click on the card or one of its actions is reported under. */
    val clickEventId: String

    /** The event a card's coming into view is reported under. */
    val displayEventId: String
}
