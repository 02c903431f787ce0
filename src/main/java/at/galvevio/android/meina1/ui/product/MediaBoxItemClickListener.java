/*
 * Position callback for a list of MediaBoxOptionData shown on ProductXploreTvMediaboxFragment. It
 * reads the selected option, the screen's analytics and the FIXED_MEDIABOXES category name.
 */
package at.galvevio.android.meina1.ui.product;

import at.galvevio.android.meina1.mwc.service.onetv.MediaBoxOptionData;
import at.galvevio.android.meina1.providers.fixed.model.MyOptionsFixedCategory;
import at.galvevio.android.meina1.ui.core.views.IndexCallback;

import java.util.List;

public final class MediaBoxItemClickListener implements IndexCallback {
    /**
     * This list is indexed directly by the selected position, so a position outside it makes get
     * throw IndexOutOfBoundsException.
     */
    public final List<MediaBoxOptionData> mediaBoxOptions;
    public final ProductXploreTvMediaboxFragment screen;

    public MediaBoxItemClickListener(List<MediaBoxOptionData> list, ProductXploreTvMediaboxFragment productXploreTvMediaboxFragment) {
        this.mediaBoxOptions = list;
        this.screen = productXploreTvMediaboxFragment;
    }

    @Override
    public final void onPositionSelected(int i) {
        // The tracking values are only read; no event is sent.
        this.mediaBoxOptions.get(i).component2();
        // get(i) and component2 above run first, so a bad index fails before the screen is
        // touched.
        this.screen.getAnalytics();
        MyOptionsFixedCategory.FIXED_MEDIABOXES.toString();
    }
}
