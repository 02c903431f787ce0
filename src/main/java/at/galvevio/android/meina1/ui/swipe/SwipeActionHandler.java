/*
 * Declares no methods; SwipeButtonClickListener casts the held handler to SwipeAdjustFragment
 * before using it.
 */
package at.galvevio.android.meina1.ui.swipe;

public interface SwipeActionHandler {
}
