/*
 * On click, navigates the OTT product screen to the fragment that its createTariffFragment builds,
 * so the owner decides the target screen. It then reports the clicked ListItemView, or null for
 * any other view, through onItemClicked.
 */
package at.galvevio.android.meina1.ui.product;

import android.view.View;

import at.galvevio.android.meina1.ui.widget.list.ListItemView;

public final class ProductCurrentClickListener implements View.OnClickListener {
    public final ProductOttFragment fragment;

    public ProductCurrentClickListener(final ProductOttFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(final View view) {
        final ProductOttFragment fragment = this.fragment;
        fragment.getContentManager().navigateTo(fragment.createTariffFragment());
        ListItemView clickedItem;
        if (view instanceof ListItemView) {
            clickedItem = (ListItemView)view;
        }
        else {
            clickedItem = null;
        }
        fragment.onItemClicked(clickedItem);
    }
}
