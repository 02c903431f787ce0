/*
 * Single delimiter value, matched to JSON by its constant name.
 */
package at.galvevio.android.meina1.mwc.service.cards.swipe;

public enum SwipeDelimiter {
    AND
}
