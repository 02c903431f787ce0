/*
 * Overlay activity that, on creation, places a new SmileInfoFragment through the inherited
 * showFragment.
 */
package at.galvevio.android.meina1.ui.smile;

import android.os.Bundle;

import at.galvevio.android.meina1.ui.core.OverlayActivity;

public class SmileInfoOverlayActivity extends OverlayActivity {

    @Override
    public void onCreate(Bundle bundle) {
        // The superclass onCreate runs first so the overlay is set up before the fragment is
        // shown.
        super.onCreate(bundle);
        showFragment(new SmileInfoFragment(), false);
    }
}
