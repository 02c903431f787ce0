package at.galvevio.android.meina1.ui.product;

import android.view.View;

import at.galvevio.android.meina1.ui.settings.AutologinFragment;
import at.galvevio.android.meina1.ui.widget.list.ListItemView;

/**
 * Opens AutologinFragment from BuyCyberProtectionFragment, then reports the tapped row to that
 * screen.
 */
public final class SettingsNavClickListener implements View.OnClickListener {
    public final BuyCyberProtectionFragment screen;

    public SettingsNavClickListener(BuyCyberProtectionFragment buyCyberProtectionFragment) {
        this.screen = buyCyberProtectionFragment;
    }

    @Override
    public final void onClick(View view) {
        this.screen.getContentManager().showFragment(new AutologinFragment());
        BuyCyberProtectionFragment buyCyberProtectionFragment = this.screen;
        // Non-ListItemView sources are reported as null.
        buyCyberProtectionFragment.onItemClicked(view instanceof ListItemView ? (ListItemView) view : null);
    }
}
