/*
 * On click, stores a settings selection on the dashboard provider's subscriber repository and then
 * shows a new CostControlFragment.
 */
package at.galvevio.android.meina1.providers.common;

import android.view.View;

import at.galvevio.android.meina1.ui.core.ContentManager;
import at.galvevio.android.meina1.ui.settings.CostControlFragment;

import settings.SettingsSelection;

public final class SettingsOpenClickListener implements View.OnClickListener {

    public final DashboardProvider host;
    public final SettingsSelection selection;
    public final ContentManager navigator;

    public SettingsOpenClickListener(DashboardProvider host, SettingsSelection selection, ContentManager navigator) {
        this.host = host;
        this.selection = selection;
        this.navigator = navigator;
    }

    @Override
    public void onClick(View v) {
        // The selection is set first, so it is already in the repository by the time the fragment
        // is shown.
        this.host.getSubscriberRepository().setSelection(this.selection);
        this.navigator.showFragment(new CostControlFragment());
    }

}
