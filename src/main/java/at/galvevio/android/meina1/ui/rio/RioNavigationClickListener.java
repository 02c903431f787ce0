package at.galvevio.android.meina1.ui.rio;

import android.view.View;

public final class RioNavigationClickListener implements View.OnClickListener {
    public final RioFragment owner;

    public RioNavigationClickListener(final RioFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(final View view) {
        int i = RioFragment.STABLE;

        // A new search fragment is created on every click and handed to the owner's content
        // manager for display.
        RioSearchFragment rioSearchFragment = new RioSearchFragment();
        RioFragment rioFragment = this.owner;
        rioFragment.getContentManager().showFragment(rioSearchFragment);
        rioFragment.getAnalytics().getClass();
    }
}
