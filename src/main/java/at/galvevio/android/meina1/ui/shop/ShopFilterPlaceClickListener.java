/*
 * Click handler for one place row that passes that row's SingleSelectItemModel to
 * ShopFinderListAdapter.returnSelectedItem.
 */
package at.galvevio.android.meina1.ui.shop;

import android.view.View;

import at.galvevio.android.meina1.providers.mobile.model.common.SingleSelectItemModel;

public final class ShopFilterPlaceClickListener implements View.OnClickListener {
    public final ShopFinderListAdapter adapter;
    /**
     * The item is captured at construction, so a click always reports the entry this listener was
     * built for.
     */
    public final SingleSelectItemModel item;

    public ShopFilterPlaceClickListener(final ShopFinderListAdapter adapter, final SingleSelectItemModel item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public final void onClick(final View view) {
        this.adapter.returnSelectedItem(this.item);
    }
}
