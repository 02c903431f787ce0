/*
 * Click listener that opens a ProductInfoHeader's edit-name dialog for the Subscriber captured at
 * construction.
 */
package at.galvevio.android.meina1.ui.widget;

import android.view.View;

import subscriber.Subscriber;

public final class EditButtonClickListener implements View.OnClickListener {
    public final ProductInfoHeader header;
    public final Subscriber item;

    public EditButtonClickListener(ProductInfoHeader header, Subscriber item) {
        this.header = header;
        this.item = item;
    }

    @Override
    public final void onClick(View it) {
        // Static helper that takes the header and the item explicitly, and gets the same pair on
        // every click.
        ProductInfoHeader.showEditNameDialog(header, item);
    }
}
