/*
 * Position callback for the MyOptionModel list on ProductFixedMediaboxFragment. It reads the
 * selected option, the screen's analytics, the FIXED_MEDIABOXES category name and the option's
 * name.
 */
package at.galvevio.android.meina1.ui.product;

import at.galvevio.android.meina1.providers.fixed.model.MyOptionsFixedCategory;
import at.galvevio.android.meina1.providers.fixed.model.fxdprod.MyOptionModel;
import at.galvevio.android.meina1.ui.core.views.IndexCallback;

import java.util.ArrayList;

public final class OptionItemClickListener implements IndexCallback {
    /**
     * This list is indexed directly by the selected position; a position outside it throws
     * IndexOutOfBoundsException before anything else runs.
     */
    public final ArrayList<MyOptionModel> options;
    public final ProductFixedMediaboxFragment screen;

    public OptionItemClickListener(ArrayList<MyOptionModel> arrayList, ProductFixedMediaboxFragment productFixedMediaboxFragment) {
        this.options = arrayList;
        this.screen = productFixedMediaboxFragment;
    }

    @Override
    public final void onPositionSelected(int i) {
        // The tracking values are only read; no event is sent.
        MyOptionModel option = this.options.get(i);
        this.screen.getAnalytics();
        MyOptionsFixedCategory.FIXED_MEDIABOXES.toString();
        // The option was fetched first, so a null entry in the list fails only here.
        option.getName();
    }
}
