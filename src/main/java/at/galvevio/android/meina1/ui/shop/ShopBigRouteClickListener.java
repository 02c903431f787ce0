/*
 * Click handler that asks the details dialog to open navigation to the shop fixed at construction;
 * it does the same as ShopRouteClickListener.
 */
package at.galvevio.android.meina1.ui.shop;

import android.view.View;

import at.galvevio.android.meina1.providers.mobile.model.maps.ShopModel;

public final class ShopBigRouteClickListener implements View.OnClickListener {
    public final ShopFinderDetailsFragment dialog;
    public final ShopModel shop;

    public ShopBigRouteClickListener(final ShopFinderDetailsFragment dialog, final ShopModel shop) {
        this.dialog = dialog;
        this.shop = shop;
    }

    @Override
    public final void onClick(final View view) {
        this.dialog.openNavigation(this.shop);
    }
}
