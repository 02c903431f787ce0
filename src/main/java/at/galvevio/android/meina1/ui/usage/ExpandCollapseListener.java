/*
 * Handles a position selected on a video detail screen. It reads the name of the resolution at the
 * chosen index from the held MyVideoDetailModel, then reaches the fragment's analytics helper, and
 * returns nothing.
 */
package at.galvevio.android.meina1.ui.usage;

import at.galvevio.android.meina1.providers.fixed.model.my.videostat.MyVideoDetailModel;
import at.galvevio.android.meina1.providers.fixed.model.my.videostat.MyVideoResolutionModel;
import at.galvevio.android.meina1.ui.core.views.IndexCallback;

public final class ExpandCollapseListener implements IndexCallback {
    public final MyUsageVideoDetailFragment fragment;
    public final MyVideoDetailModel detailModel;

    public ExpandCollapseListener(MyVideoDetailModel myVideoDetailModel, MyUsageVideoDetailFragment myUsageVideoDetailFragment) {
        this.detailModel = myVideoDetailModel;
        this.fragment = myUsageVideoDetailFragment;
    }

    /**
     * n must lie within the range of getResolutions(), and the element there must be a
     * MyVideoResolutionModel, or the lookup or the cast throws.
     */
    @Override // at.galvevio.android.meina1.ui.core.views.IndexCallback
    public final void onPositionSelected(int n) {
        ((MyVideoResolutionModel) this.detailModel.getResolutions().get(n)).getName();
        int unused = MyUsageVideoDetailFragment.ZERO;
        this.fragment.getAnalytics().getClass();
    }
}
