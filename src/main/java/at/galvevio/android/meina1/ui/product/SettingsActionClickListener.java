/*
 * Click handler for BuyCyberProtectionDetailFragment that forwards every click to the screen's
 * performPrimaryAction.
 */
package at.galvevio.android.meina1.ui.product;

import android.view.View;

/**
 * The buy button: orders through the detail screen's primary action.
 */
public final class SettingsActionClickListener implements View.OnClickListener {
    public final BuyCyberProtectionDetailFragment screen;

    public SettingsActionClickListener(BuyCyberProtectionDetailFragment buyCyberProtectionDetailFragment) {
        this.screen = buyCyberProtectionDetailFragment;
    }

    @Override
    public final void onClick(View view) {
        // The clicked view is ignored, and no row report is sent.
        this.screen.performPrimaryAction();
    }
}
