/*
 * Queued action that asks the system for coarse and fine location permissions through the
 * fragment.
 */
package at.galvevio.android.meina1.ui.shop;

public final class PermissionRequestAction implements PendingAction {
    public final ShopFinderAbstractFragment fragment;

    public PermissionRequestAction(final ShopFinderAbstractFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void perform() {
        final ShopFinderAbstractFragment fragment = this.fragment;
        final String[] array = { "android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION" };
        // The request code 1 comes back in the fragment's permission result callback, where it
        // matches the answer to this request.
        final int n = 1;
        fragment.requestPermissions(array, n);
    }
}
