/*
 * On click, asks the settings fragment to refresh. The clicked view is ignored, so one listener
 * can be attached to any refresh control of that fragment.
 */
package at.galvevio.android.meina1.ui.settings;

import android.view.View;

public final class SettingsRefreshClickListener implements View.OnClickListener {
    public final BaseSettingsFragment fragment;

    public SettingsRefreshClickListener(BaseSettingsFragment baseSettingsFragment) {
        this.fragment = baseSettingsFragment;
    }

    @Override
    public final void onClick(View view) {
        int settingsCode = BaseSettingsFragment.DEFAULT_INDEX;
        this.fragment.refresh();
    }
}
