/*
 * Overlay activity that, after the overlay's own setup in super.onCreate, shows a new
 * SwipeInfoFragment with the flag false.
 */
package at.galvevio.android.meina1.ui.swipe;

import android.os.Bundle;

import at.galvevio.android.meina1.ui.core.OverlayActivity;

public class SwipeInfoOverlayActivity extends OverlayActivity {
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        SwipeInfoFragment swipeInfoFragment = new SwipeInfoFragment();
        showFragment(swipeInfoFragment, false);
    }
}
