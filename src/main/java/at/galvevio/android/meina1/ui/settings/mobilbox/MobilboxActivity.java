/*
 * Overlay activity that shows the mobilbox overlay fragment on creation and registers an
 * enter-from-bottom transition.
 */
package at.galvevio.android.meina1.ui.settings.mobilbox;

import android.os.Bundle;

import at.galvevio.android.meina1.app.controller.TransitionController;
import at.galvevio.android.meina1.ui.core.OverlayActivity;

public class MobilboxActivity extends OverlayActivity {
    @Override
    public final void onCreate(Bundle bundle) {
        // The superclass onCreate must run first so the activity is set up before a fragment is
        // shown.
        super.onCreate(bundle);
        showFragment(new MobilboxOverlayFragment(), false);
        getTransitionController().addTransition(TransitionController.Transition.ENTER_FROM_BOTTOM);
    }
}
