package app.cards.model

/** An entry of a card list. */
interface CardItem
