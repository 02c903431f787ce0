/*
 * Click handler for BuyCyberProtectionDetailFragment that passes every click to the screen's
 * bindDetails method and ignores the clicked view.
 */
package at.galvevio.android.meina1.ui.product;

import android.view.View;

public final class CyberProtectionTermsClickListener implements View.OnClickListener {
    public final BuyCyberProtectionDetailFragment screen;

    public CyberProtectionTermsClickListener(BuyCyberProtectionDetailFragment buyCyberProtectionDetailFragment) {
        this.screen = buyCyberProtectionDetailFragment;
    }

    @Override
    public final void onClick(View view) {
        // This listener does no navigation; any effect comes from bindDetails.
        this.screen.bindDetails();
    }
}
