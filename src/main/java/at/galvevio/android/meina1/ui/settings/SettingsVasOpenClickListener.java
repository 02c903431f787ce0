/*
 * On click, shows a new CostControlDetailFragment with no arguments through the cost control
 * fragment's content manager. Each click builds a fresh instance.
 */
package at.galvevio.android.meina1.ui.settings;

import android.view.View;

public final class SettingsVasOpenClickListener implements View.OnClickListener {
    public final CostControlFragment fragment;

    public SettingsVasOpenClickListener(CostControlFragment costControlFragment) {
        this.fragment = costControlFragment;
    }

    @Override
    public final void onClick(View view) {
        int defaultPosition = CostControlFragment.DEFAULT_POSITION;
        this.fragment.getContentManager().show(new CostControlDetailFragment());
    }
}
