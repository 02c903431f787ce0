package at.galvevio.android.meina1.ui.product;

import android.view.View;

import at.galvevio.android.meina1.ui.settings.multiring.MultiRingOverviewFragment;
import at.galvevio.android.meina1.ui.widget.list.ListItemView;

/**
 * Opens MultiRingOverviewFragment from BuyCyberProtectionFragment, then reports the tapped row to
 * that screen.
 */
public final class MultiRingClickListener implements View.OnClickListener {
    public final BuyCyberProtectionFragment screen;

    public MultiRingClickListener(BuyCyberProtectionFragment buyCyberProtectionFragment) {
        this.screen = buyCyberProtectionFragment;
    }

    @Override
    public final void onClick(View view) {
        this.screen.getContentManager().showFragment(new MultiRingOverviewFragment());
        BuyCyberProtectionFragment buyCyberProtectionFragment = this.screen;
        // Non-ListItemView sources are passed as null.
        buyCyberProtectionFragment.onItemClicked(view instanceof ListItemView ? (ListItemView) view : null);
    }
}
