/*
 * Forwards a view click to the model's clickListener with the model, the clicked view and the
 * bound item's id; if clickListener is null, the click does nothing.
 */
package at.galvevio.android.meina1.ui.product

import android.view.View
import at.galvevio.android.meina1.providers.common.model.ExpandableListContainerViewModel

class BuyCyberProtectionItemClickListener(
    private val model: ProductExpandableListViewModel,
    private val item: ExpandableListContainerViewModel
) : View.OnClickListener {

    override fun onClick(view: View) {
        model.clickListener?.onItemClick(model, view, item.id)
    }

}
