/*
 * Opens a new RIOSearchFragment through its RIOFragment's content manager on each click.
 */
package at.galvevio.android.meina1.ui.rio;

import android.view.View;

public final class RioNavigationClickListener implements View.OnClickListener {
    public final RIOFragment owner;

    public RioNavigationClickListener(final RIOFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(final View view) {
        int i = RIOFragment.STABLE;

        // Each click creates a fresh fragment instance rather than reusing one.
        RIOSearchFragment rioSearchFragment = new RIOSearchFragment();
        RIOFragment rioFragment = this.owner;
        rioFragment.getContentManager().showFragment(rioSearchFragment);
        rioFragment.getAnalytics().getClass();
    }
}
