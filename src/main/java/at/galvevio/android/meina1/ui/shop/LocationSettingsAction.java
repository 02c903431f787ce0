/*
 * Queued action that opens the system location-source settings screen from the fragment's hosting
 * activity.
 */
package at.galvevio.android.meina1.ui.shop;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

public final class LocationSettingsAction implements PendingAction {
    public final ShopFinderAbstractFragment fragment;

    public LocationSettingsAction(final ShopFinderAbstractFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void perform() {
        final Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        // getActivity() returns null while the fragment is detached; in that case the intent is
        // dropped instead of started.
        final Context activity = this.fragment.getActivity();
        if (activity != null) {
            activity.startActivity(intent);
        }
    }
}
