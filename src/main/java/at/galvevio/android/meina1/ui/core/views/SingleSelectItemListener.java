/*
 * Receives the chosen SingleSelectItemModel; SingleSelectItemClickListener calls it after the
 * selection is stored.
 */
package at.galvevio.android.meina1.ui.core.views;

import at.galvevio.android.meina1.providers.mobile.model.common.SingleSelectItemModel;

public interface SingleSelectItemListener {
    void onItemSelected(SingleSelectItemModel singleSelectItemModel);
}
