/*
 * On click, moves the OTT product screen to a new EidDamageCaseFragment through its content
 * manager. It then reports the clicked ListItemView, or null for any other view, to onItemClicked.
 */
package at.galvevio.android.meina1.ui.product;

import android.view.View;

import at.galvevio.android.meina1.ui.ott.EidDamageCaseFragment;
import at.galvevio.android.meina1.ui.widget.list.ListItemView;

public final class ProductOttClickListener implements View.OnClickListener {
    public final ProductOttFragment fragment;

    public ProductOttClickListener(final ProductOttFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(final View view) {
        final ProductOttFragment fragment = this.fragment;
        fragment.getContentManager().navigateTo(new EidDamageCaseFragment());
        fragment.onItemClicked(view instanceof ListItemView ? ((ListItemView)view) : null);
    }
}
