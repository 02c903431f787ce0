/*
 * Overlay activity that runs the overlay setup in super.onCreate first, then shows a new
 * SwipeAdjustFragment with the flag false.
 */
package at.galvevio.android.meina1.ui.swipe;

import android.os.Bundle;

import at.galvevio.android.meina1.ui.core.OverlayActivity;

public class SwipeOverlayActivity extends OverlayActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SwipeAdjustFragment swipeAdjustFragment = new SwipeAdjustFragment();
        showFragment(swipeAdjustFragment, false);
    }
}
