/*
 * Card kinds: either a spacing card or a default card.
 */
package at.galvevio.android.meina1.providers.common.model.cards

enum class CardType {
    SPACING,
    DEFAULT,
}
