package app.cards.model

/**
 * The event ids a card reports its tracking under; each CardModelBuilder.TrackingContext holds one.
 */
interface CardTrackingIds
