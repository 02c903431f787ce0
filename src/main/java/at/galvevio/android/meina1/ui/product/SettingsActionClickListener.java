package at.galvevio.android.meina1.ui.product;

import android.view.View;

/**
 * Click handler that only calls the detail screen's onScreenShown and opens no fragment.
 */
public final class SettingsActionClickListener implements View.OnClickListener {
    public final BuyCyberProtectionDetailFragment screen;

    public SettingsActionClickListener(BuyCyberProtectionDetailFragment buyCyberProtectionDetailFragment) {
        this.screen = buyCyberProtectionDetailFragment;
    }

    @Override
    public final void onClick(View view) {
        this.screen.onScreenShown();
    }
}
