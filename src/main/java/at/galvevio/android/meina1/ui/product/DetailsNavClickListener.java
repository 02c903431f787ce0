package at.galvevio.android.meina1.ui.product;

import android.view.View;

import at.galvevio.android.meina1.ui.details.ConnectionCostsFragment;
import at.galvevio.android.meina1.ui.widget.list.ListItemView;

/**
 * Opens ConnectionCostsFragment from BuyCyberProtectionFragment, then reports the tapped row to
 * that screen.
 */
public final class DetailsNavClickListener implements View.OnClickListener {
    public final BuyCyberProtectionFragment screen;

    public DetailsNavClickListener(BuyCyberProtectionFragment buyCyberProtectionFragment) {
        this.screen = buyCyberProtectionFragment;
    }

    @Override
    public final void onClick(View view) {
        this.screen.getContentManager().showFragment(new ConnectionCostsFragment());
        BuyCyberProtectionFragment buyCyberProtectionFragment = this.screen;
        // Non-ListItemView sources are passed on as null.
        buyCyberProtectionFragment.onItemClicked(view instanceof ListItemView ? (ListItemView) view : null);
    }
}
