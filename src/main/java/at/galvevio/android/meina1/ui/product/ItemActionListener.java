package at.galvevio.android.meina1.ui.product;

import android.view.View;

/**
 * Receives a click on one option of a product group; id is the clicked option's id.
 */
public interface ItemActionListener {
    void onItemClick(ProductExpandableListViewModel model, View clickedView, String id);
}
