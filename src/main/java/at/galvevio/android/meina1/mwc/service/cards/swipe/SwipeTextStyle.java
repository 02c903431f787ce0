/*
 * Four text size styles, matched to JSON by constant name.
 */
package at.galvevio.android.meina1.mwc.service.cards.swipe;

public enum SwipeTextStyle {
    HUGE,
    LARGE,
    MEDIUM,
    SMALL
}
