/*
 * Kinds of card section, each with a fixed integer code from 1 (CATEGORY) to 12 (PRICE).
 */
package at.galvevio.android.meina1.providers.common.model.cards

enum class CardSectionType (val typeInt: Int) {
    CATEGORY(1), // denotes a category of the card
    MEDIA(2),
    TITLE(3),
    BLURB(4),
    NUMBERTEXT(5),
    WHITESPACE(6),
    BUTTON_ACTION(7),
    ARROWLINK_ACTION(8),
    LINK_ACTION(9),
    PLAINTEXT(10),
    LIST_ITEM(11),
    PRICE(12)
}
