/*
 * Click listener that submits the fragment's KKW form on every click, whichever view was clicked.
 */
package at.galvevio.android.meina1.ui.kirk.onboarding.harmonizekkw;

import android.view.View;

public final class HarmonizeClickListener implements View.OnClickListener {
    public final KirkHarmonizeKkwFragment fragment;

    public HarmonizeClickListener(KirkHarmonizeKkwFragment kirkHarmonizeKkwFragment) {
        this.fragment = kirkHarmonizeKkwFragment;
    }

    @Override
    public final void onClick(View view) {
        // HarmonizeContinueAction makes the same call.
        fragment.submitKkw();
    }
}
