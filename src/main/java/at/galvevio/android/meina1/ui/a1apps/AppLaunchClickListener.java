/*
 * Click listener for one app entry: when it has a label, it passes the app's URL and id to the
 * adapter's app controller, which launches the app.
 */
package at.galvevio.android.meina1.ui.a1apps;

import android.view.View;

import at.galvevio.android.meina1.providers.common.model.a1apps.AppModel;

/**
 * Launches the app.
 */

public final class AppLaunchClickListener implements View.OnClickListener {

    public final AppModel app;
    public final AppAdapter launcher;
    private final String label;

    public AppLaunchClickListener(AppAdapter launcher, AppModel app, String label) {
        this.launcher = launcher;
        this.app = app;
        this.label = label;
    }

    @Override
    public final void onClick(View view) {
        // A null label turns the click into a no-op, so nothing is launched.
        if (this.label == null) {
            return;
        }
        AppAdapter appAdapter = this.launcher;
        AppModel app = this.app;
        // Dereferences the adapter, so a null adapter fails here with a NullPointerException
        // before any launch.
        appAdapter.getClass();
        appAdapter.getAppController().launchApp(app.getAppUrl(), app.getHuaweiId());
        String name = app.getName();
        appAdapter.getAnalyticsTracker().getClass();
    }
}
