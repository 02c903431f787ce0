/*
 * Two placements for a swipe button, matched to JSON by constant name.
 */
package at.galvevio.android.meina1.mwc.service.cards.swipe;

public enum SwipeButtonPosition {
    FLOATING,
    BOTTOM
}
