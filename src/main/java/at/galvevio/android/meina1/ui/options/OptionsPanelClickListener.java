/*
 * Forwards any click on the view it is attached to to GeneralCancelOptionFragment.onPanelClicked.
 * The view that was clicked is ignored.
 */
package at.galvevio.android.meina1.ui.options;

import android.view.View;

public final class OptionsPanelClickListener implements View.OnClickListener {
    public final GeneralCancelOptionFragment owner;

    public OptionsPanelClickListener(GeneralCancelOptionFragment generalCancelOptionFragment) {
        this.owner = generalCancelOptionFragment;
    }

    @Override
    public final void onClick(View view) {
        int none = GeneralCancelOptionFragment.NONE;
        this.owner.onPanelClicked();
    }
}
