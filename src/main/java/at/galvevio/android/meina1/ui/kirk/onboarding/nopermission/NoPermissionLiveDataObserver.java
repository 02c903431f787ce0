/*
 * Passes each LiveData value, which must be a RunOnce or the cast throws, to a new
 * LoginRedirectHandler bound to the owning fragment. runOnce decides whether that handler runs.
 */
package at.galvevio.android.meina1.ui.kirk.onboarding.nopermission;

import androidx.lifecycle.Observer;

import at.galvevio.android.meina1.util.RunOnce;

public final class NoPermissionLiveDataObserver implements Observer {
    public final NoPermissionFragment owner;

    public NoPermissionLiveDataObserver(NoPermissionFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public final void onChanged(Object value) {
        ((RunOnce) value).runOnce(new LoginRedirectHandler(this.owner));
    }
}
