package at.galvevio.android.meina1.ui.settings;

import android.view.View;

/**
 * On click, shows a new PukFragment with no arguments through the SIM fragment's content manager.
 * A fresh instance is built on every click.
 */
public final class SettingsOpenClickListener implements View.OnClickListener {
    public final SimFragment fragment;

    public SettingsOpenClickListener(SimFragment simFragment) {
        this.fragment = simFragment;
    }

    @Override
    public final void onClick(View view) {
        int simFragmentCode = SimFragment.SIM_FRAGMENT_CODE;
        SimFragment simFragment = this.fragment;
        simFragment.getAnalytics();
        simFragment.getContentManager().show(new PukFragment());
    }
}
