/*
 * Click handler whose only action is to call bindDetails on the BuyCyberProtectionDetailFragment
 * it holds; the clicked view is ignored.
 */
package at.galvevio.android.meina1.ui.product;

import android.view.View;

public final class ProductOuterClickListener implements View.OnClickListener {
    public final BuyCyberProtectionDetailFragment fragment;

    public ProductOuterClickListener(BuyCyberProtectionDetailFragment buyCyberProtectionDetailFragment) {
        this.fragment = buyCyberProtectionDetailFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        fragment.bindDetails();
    }
}
